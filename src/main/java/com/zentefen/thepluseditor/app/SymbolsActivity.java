/*
 * Lists the strings from the symbols array resource. Tapping a row returns that string in the
 * "symbol" extra with RESULT_OK and closes the screen. Leaving by back returns no data.
 */
package com.zentefen.thepluseditor.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class SymbolsActivity extends Activity {

    ListView _symbolList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symbols);

        _symbolList = (ListView) findViewById(R.id.symbolsList);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.symbols, R.layout.symbols_list_cell);

        _symbolList.setAdapter(adapter);
        AdapterView.OnItemClickListener clkLst = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The array is read again from the same resource the adapter was built from, so
                // position indexes the same row the user tapped.
                String symbols[] = getResources().getStringArray(R.array.symbols);
                Intent i = new Intent();
                i.putExtra("symbol", symbols[position]);
                setResult(RESULT_OK, i);
                finish();
            }
        };
        _symbolList.setOnItemClickListener(clkLst);
    }
}
