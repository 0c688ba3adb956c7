/*
 * One styled stretch of text: start and end offsets into the text, with the style they carry.
 */
package com.zentefen.thepluseditor.app;

public class Range {
  public Integer start;
  public Integer end;
  public EditorActivity.EditOption editOption;

  public Range(Integer startConstr, Integer endConstr, EditorActivity.EditOption editOptionConstr) {
    this.start = startConstr; this.end = endConstr; this.editOption = editOptionConstr;
  }
}
