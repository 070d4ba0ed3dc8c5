/*
 * Builds a fragment that shows three symbol pairs as one vertical table of text rows. newInstance
 * packs three symbols and three string lists into the arguments Bundle. onCreateView reads them
 * back and calls displayAnalysis once per pair, in the fixed order symbol1–symbol2,
 * symbol1–symbol3, symbol2–symbol3. Each call adds a bold heading row and then one row per list
 * entry, so the table grows in the order of the calls.
 */
package com.normeria.smartfinance.sf_it2017.PairTrades;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.normeria.smartfinance.sf_it2017.R;

import java.util.ArrayList;

public class Analysis extends Fragment {

    /**
     * Pair1 goes with symbol1 and symbol2, Pair2 with symbol1 and symbol3, and Pair3 with symbol2
     * and symbol3, matching how onCreateView pairs them. The 3 given to Bundle is only an initial
     * capacity, and the Bundle grows to hold all six entries.
     */
    public static final Analysis newInstance(String symbol1, String symbol2, String symbol3, ArrayList<String> Pair1, ArrayList<String> Pair2, ArrayList<String> Pair3) {
        Analysis analysis = new Analysis();
        Bundle bundle = new Bundle(3);
        bundle.putString("symbol1", symbol1);
        bundle.putString("symbol2", symbol2);
        bundle.putString("symbol3", symbol3);
        bundle.putStringArrayList("Pair1", Pair1);
        bundle.putStringArrayList("Pair2", Pair2);
        bundle.putStringArrayList("Pair3", Pair3);
        analysis.setArguments(bundle);
        return analysis;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.analysis, container, false);
        TableLayout table = view.findViewById(R.id.tableLayout_analysis);
        // getArguments() is non-null only when the fragment was built through newInstance. A plain
        // constructor leaves no arguments, and these reads then throw NullPointerException.
        String symbol1 = getArguments().getString("symbol1");
        String symbol2 = getArguments().getString("symbol2");
        String symbol3 = getArguments().getString("symbol3");
        ArrayList<String> Pair1 = getArguments().getStringArrayList("Pair1");
        ArrayList<String> Pair2 = getArguments().getStringArrayList("Pair2");
        ArrayList<String> Pair3 = getArguments().getStringArrayList("Pair3");

        displayAnalysis(symbol1, symbol2, Pair1, table);
        displayAnalysis(symbol1, symbol3, Pair2, table);
        displayAnalysis(symbol2, symbol3, Pair3, table);
        return view;
    }

    /**
     * Adds rows to the end of the table without clearing it, so each call adds another block below
     * the earlier ones. The heading joins the two symbols with "--", for example "AAA--BBB".
     */
    public void displayAnalysis(String symbol1, String symbol2, ArrayList<String> Pair, TableLayout table) {
        TableRow row = new TableRow(getActivity());
        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(lp);
        TextView txt = new TextView(getActivity());
        txt.setText(symbol1 + "--" + symbol2);
        txt.setTextSize(14);
        // Passing the current typeface keeps its family and only adds bold.
        txt.setTypeface(txt.getTypeface(), Typeface.BOLD);
        txt.setTextColor(Color.parseColor("#000000"));
        txt.setGravity(Gravity.CENTER);
        txt.setBackgroundResource(R.drawable.border1);
        row.addView(txt);
        table.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        // The bound size() - 1 works like i < size(). An empty list gives -1, so no item rows are
        // added and only the heading appears. A null list throws at size().
        for (int i = 0; i <= Pair.size() - 1; i++) {
            TableRow row1 = new TableRow(getActivity());
            TableRow.LayoutParams lp1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            row1.setLayoutParams(lp1);
            TextView txt1 = new TextView(getActivity());
            txt1.setText(Pair.get(i));
            txt1.setTextSize(14);
            txt1.setTextColor(Color.parseColor("#000000"));
            txt1.setGravity(Gravity.CENTER_VERTICAL);
            txt1.setBackgroundResource(R.drawable.border);
            row1.addView(txt1);
            table.addView(row1, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT));
        }

    }
}
