/*
 * One marker to insert at an offset, with start true for an opening marker.
 */
package com.zentefen.thepluseditor.app;

public class SpecSymbol {
    public Integer position;
    public String symbol;
    public Boolean start;

    public SpecSymbol(Integer pos, String symb, Boolean st) {
        this.position = pos; this.symbol = symb; this.start = st;
    }
}
