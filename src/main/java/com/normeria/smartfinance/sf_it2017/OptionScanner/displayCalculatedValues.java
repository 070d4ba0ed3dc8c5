/*
 * Builds the option report pages. Six static methods attach click listeners to MainActivity's page
 * buttons. Each click clears the report tables, calls reportDataAnalyse.analyseData with the three
 * spinner texts, then rebuilds target and per-strike rows from MainActivity's shared lists. The
 * pages form a chain, BuyEntry/Target1 to Target2/Target3 to Target4/Target5 to Target6/Target7,
 * and every handler sets its column headers and shows only the buttons leading to its neighbouring
 * pages. Target rows read fixed indices 0–15 of the target lists; per-strike rows read 19-value
 * blocks where columns 0–2 are strike, premium and IV, one pair from 3–10 feeds the uptrend table
 * and one pair from 11–18 feeds the downtrend table.
 */
package com.normeria.smartfinance.sf_it2017.OptionScanner;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.normeria.smartfinance.sf_it2017.MainActivity;
import com.normeria.smartfinance.sf_it2017.R;

import java.util.ArrayList;

/**
 * Has no fields of its own; every view, flag and list it reads or writes is a static member of
 * MainActivity, so the registration methods must run after those statics have been assigned or the
 * first dereference throws a NullPointerException.
 */
public class displayCalculatedValues {


    /**
     * Registers the forward button of the BuyEntry/Target1 page; its click builds the
     * Target2/Target3 page. Nothing is drawn when this method runs; all work happens inside
     * onClick.
     */
    public static void buyAndt1btn(final Activity activities) {
        // setOnClickListener keeps a single listener per view, so calling this registration again
        // replaces the earlier listener rather than adding a second one.
        MainActivity.buyAndt1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The display methods below only append rows, so clearing first is what stops the
                // previous page's rows from staying above the new ones.
                clearTable(activities);

                // Runs before any display call so the shared MainActivity lists are read only
                // after analyseData has seen the current option, condition and parameter texts;
                // each spinner needs a selected item or getSelectedItem() returns null and
                // toString() throws.
                reportDataAnalyse.analyseData(MainActivity.optionSpinner.getSelectedItem().toString(), MainActivity.conditionSpinner.getSelectedItem().toString(), MainActivity.parameterSpinner.getSelectedItem().toString());
                /**
                 * Call and put target displayed
                 */
                if (MainActivity.allbtn) {
                    // allbtn fills both sides. The target rows use indices 2 and 3 of the target
                    // list for the uptrend table and 10 and 11 for the downtrend table, eight
                    // places on from the uptrend pair.
                    displayCallTargets(2, 3, 10, 11, MainActivity.callTargets, MainActivity.callDowntrendTargetTable, activities);
                    displayPutTargets(2, 3, 10, 11, MainActivity.putTargets, MainActivity.sellDowntrendTargetTable, activities);
                    // Per-strike columns: 0 strike, 1 premium, 2 IV, then 5 and 6 for the uptrend
                    // target pair and 13 and 14 for the downtrend pair. For the second strike,
                    // whose block starts at 19, that is indices 24, 25, 32 and 33.
                    displayCallValues(0, 1, 2, 5, 6, 13, 14, "#502020", "#551A8B", MainActivity.calltableReport, MainActivity.callDowntrendTable, "CE",activities);
                    displayPutValues(0, 1, 2, 5, 6, 13, 14, "#502020", "#551A8B", MainActivity.putTableReport, MainActivity.sellDowntrendTable, "PE",activities);
                } else if (MainActivity.reportcall) {
                    // Call only: the put tables were just cleared and get no rows, so they stay
                    // empty while this page is shown.
                    displayCallTargets(2, 3, 10, 11, MainActivity.callTargets, MainActivity.callDowntrendTargetTable,activities);
                    displayCallValues(0, 1, 2, 5, 6, 13, 14, "#502020", "#551A8B", MainActivity.calltableReport, MainActivity.callDowntrendTable, "CE",activities);
                } else {
                    // Reached when neither allbtn nor reportcall is set, so only the put tables
                    // are rebuilt and the call tables stay empty.
                    displayPutTargets(2, 3, 10, 11, MainActivity.putTargets, MainActivity.sellDowntrendTargetTable,activities);
                    displayPutValues(0, 1, 2, 5, 6, 13, 14, "#502020", "#551A8B", MainActivity.putTableReport, MainActivity.sellDowntrendTable, "PE", activities);
                }
                /*
                set target column headers in change and downtrend tables
                 */
                MainActivity.changeTarget1.setText("Target2");
                MainActivity.changeTarget2.setText("Target3");
                // The downtrend headers get the same target names as the uptrend ones on this
                // page; only the first page uses a different label (SellEntry) for the downtrend
                // side.
                MainActivity.downtrendTarget1.setText("Target2");
                MainActivity.downtrendTarget2.setText("Target3");
                // Put-side headers mirror the call-side ones so both halves of the report label
                // the same column pair.
                MainActivity.changeTargetPut1.setText("Target2");
                MainActivity.changeTargetPut2.setText("Target3");
                MainActivity.sellDownTrendview1.setText("Target2");
                MainActivity.sellDownTrendview2.setText("Target3");
                /*
                set visibility of the navigation buttons
                 */
                MainActivity.buyAndt1Btn.setVisibility(View.GONE);
                // Only this page's back and forward buttons stay visible; the other four are GONE,
                // which keeps exactly one page's navigation on screen.
                MainActivity.t2Andt3BtnPrev.setVisibility(View.VISIBLE);
                MainActivity.t2Andt3BtnNext.setVisibility(View.VISIBLE);
                MainActivity.t4Andt5BtnPrev.setVisibility(View.GONE);
                MainActivity.t4Andt5BtnNext.setVisibility(View.GONE);
                MainActivity.t7BtnPrev.setVisibility(View.GONE);
            }


        });

    }

    /**
     * Registers the back button of the Target2/Target3 page; its click rebuilds the first page,
     * which shows the entry price and Target1.
     */
    public static void prevBtnOfT2Andt3(final Activity activities) {
        MainActivity.t2Andt3BtnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clearTable(activities);

                reportDataAnalyse.analyseData(MainActivity.optionSpinner.getSelectedItem().toString(), MainActivity.conditionSpinner.getSelectedItem().toString(), MainActivity.parameterSpinner.getSelectedItem().toString());
                /**
                 * Call and put target displayed
                 */
                if (MainActivity.allbtn) {
                    // The lowest target indices: 0 and 1 for the uptrend row, 8 and 9 for the
                    // downtrend row.
                    displayCallTargets(0, 1, 8, 9, MainActivity.callTargets, MainActivity.callDowntrendTargetTable, activities);
                    displayPutTargets(0, 1, 8, 9, MainActivity.putTargets, MainActivity.sellDowntrendTargetTable, activities);
                    // Columns 3 and 4 are the first uptrend pair and 11 and 12 the first downtrend
                    // pair within each 19-value strike block.
                    displayCallValues(0, 1, 2, 3, 4, 11, 12, "#da1212", "#151ca4", MainActivity.calltableReport, MainActivity.callDowntrendTable, "CE", activities);
                    displayPutValues(0, 1, 2, 3, 4, 11, 12, "#da1212", "#151ca4", MainActivity.putTableReport, MainActivity.sellDowntrendTable, "PE",activities);
                } else if (MainActivity.reportcall) {
                    displayCallTargets(0, 1, 8, 9, MainActivity.callTargets, MainActivity.callDowntrendTargetTable,activities);
                    displayCallValues(0, 1, 2, 3, 4, 11, 12, "#da1212", "#151ca4", MainActivity.calltableReport, MainActivity.callDowntrendTable, "CE",activities);
                } else {
                    displayPutTargets(0, 1, 8, 9, MainActivity.putTargets, MainActivity.sellDowntrendTargetTable, activities);
                    displayPutValues(0, 1, 2, 3, 4, 11, 12, "#da1212", "#151ca4", MainActivity.putTableReport, MainActivity.sellDowntrendTable, "PE",activities);
                }
                /*
                set target column headers in change and downtrend tables
                 */
                MainActivity.changeTarget1.setText("BuyEntry");
                MainActivity.changeTarget2.setText("Target1");
                // On this page the downtrend tables label their first target column SellEntry
                // instead of BuyEntry.
                MainActivity.downtrendTarget1.setText("SellEntry");
                MainActivity.downtrendTarget2.setText("Target1");
                MainActivity.changeTargetPut1.setText("BuyEntry");
                MainActivity.changeTargetPut2.setText("Target1");
                MainActivity.sellDownTrendview1.setText("SellEntry");
                MainActivity.sellDownTrendview2.setText("Target1");
                /*
                set visibility of the navigation buttons
                 */
                MainActivity.buyAndt1Btn.setVisibility(View.VISIBLE);
                // The first page has no back button; buyAndt1Btn is its only navigation control,
                // so all other buttons are hidden.
                MainActivity.t2Andt3BtnPrev.setVisibility(View.GONE);
                MainActivity.t2Andt3BtnNext.setVisibility(View.GONE);
                MainActivity.t4Andt5BtnPrev.setVisibility(View.GONE);
                MainActivity.t4Andt5BtnNext.setVisibility(View.GONE);
                MainActivity.t7BtnPrev.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Registers the forward button of the Target2/Target3 page; its click builds the
     * Target4/Target5 page.
     */
    public static void nextBtnOfT2Andt3(final Activity activities) {
        MainActivity.t2Andt3BtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clearTable(activities);

                reportDataAnalyse.analyseData(MainActivity.optionSpinner.getSelectedItem().toString(), MainActivity.conditionSpinner.getSelectedItem().toString(), MainActivity.parameterSpinner.getSelectedItem().toString());
                /**
                 * Call and put target displayed
                 */
                if (MainActivity.allbtn) {
                    // Target indices move up by two per page: 4 and 5 for uptrend, 12 and 13 for
                    // downtrend.
                    displayCallTargets(4, 5, 12, 13, MainActivity.callTargets, MainActivity.callDowntrendTargetTable, activities);
                    displayPutTargets(4, 5, 12, 13, MainActivity.putTargets, MainActivity.sellDowntrendTargetTable, activities);
                    // Columns 7 and 8 for uptrend and 15 and 16 for downtrend; for the third
                    // strike, block offset 38, these become 45, 46, 53 and 54.
                    displayCallValues(0, 1, 2, 7, 8, 15, 16, "#238B1A", "#621A8B", MainActivity.calltableReport, MainActivity.callDowntrendTable, "CE",activities);
                    displayPutValues(0, 1, 2, 7, 8, 15, 16, "#238B1A", "#621A8B", MainActivity.putTableReport, MainActivity.sellDowntrendTable, "PE",activities);
                } else if (MainActivity.reportcall) {
                    displayCallTargets(4, 5, 12, 13, MainActivity.callTargets, MainActivity.callDowntrendTargetTable, activities);
                    displayCallValues(0, 1, 2, 7, 8, 15, 16, "#238B1A", "#621A8B", MainActivity.calltableReport, MainActivity.callDowntrendTable, "CE", activities);
                } else {
                    displayPutTargets(4, 5, 12, 13, MainActivity.putTargets, MainActivity.sellDowntrendTargetTable,activities);
                    displayPutValues(0, 1, 2, 7, 8, 15, 16, "#238B1A", "#621A8B", MainActivity.putTableReport, MainActivity.sellDowntrendTable, "PE",activities);
                }
                /*
                set target column headers in change and downtrend tables
                 */
                MainActivity.changeTarget1.setText("Target4");
                MainActivity.changeTarget2.setText("Target5");
                MainActivity.downtrendTarget1.setText("Target4");
                MainActivity.downtrendTarget2.setText("Target5");
                MainActivity.changeTargetPut1.setText("Target4");
                MainActivity.changeTargetPut2.setText("Target5");
                MainActivity.sellDownTrendview1.setText("Target4");
                MainActivity.sellDownTrendview2.setText("Target5");
                /*
                set visibility of the navigation buttons
                 */
                MainActivity.buyAndt1Btn.setVisibility(View.GONE);
                MainActivity.t2Andt3BtnPrev.setVisibility(View.GONE);
                MainActivity.t2Andt3BtnNext.setVisibility(View.GONE);
                // The Target4/Target5 page shows its own back and forward buttons and hides the
                // rest.
                MainActivity.t4Andt5BtnPrev.setVisibility(View.VISIBLE);
                MainActivity.t4Andt5BtnNext.setVisibility(View.VISIBLE);
                MainActivity.t7BtnPrev.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Registers the back button of the Target4/Target5 page. It passes the same indices, colours,
     * headers and visibility as buyAndt1btn, so the Target2/Target3 page looks the same whichever
     * button led to it.
     */
    public static void prevBtnOfT4Andt5(final Activity activities) {
        MainActivity.t4Andt5BtnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTable(activities);

                reportDataAnalyse.analyseData(MainActivity.optionSpinner.getSelectedItem().toString(), MainActivity.conditionSpinner.getSelectedItem().toString(), MainActivity.parameterSpinner.getSelectedItem().toString());
                /**
                 * Call and put target displayed
                 */
                if (MainActivity.allbtn) {
                    displayCallTargets(2, 3, 10, 11, MainActivity.callTargets, MainActivity.callDowntrendTargetTable, activities);
                    displayPutTargets(2, 3, 10, 11, MainActivity.putTargets, MainActivity.sellDowntrendTargetTable, activities);
                    displayCallValues(0, 1, 2, 5, 6, 13, 14, "#502020", "#551A8B", MainActivity.calltableReport, MainActivity.callDowntrendTable, "CE",activities);
                    displayPutValues(0, 1, 2, 5, 6, 13, 14, "#502020", "#551A8B", MainActivity.putTableReport, MainActivity.sellDowntrendTable, "PE", activities);
                } else if (MainActivity.reportcall) {
                    displayCallTargets(2, 3, 10, 11, MainActivity.callTargets, MainActivity.callDowntrendTargetTable,activities);
                    displayCallValues(0, 1, 2, 5, 6, 13, 14, "#502020", "#551A8B", MainActivity.calltableReport, MainActivity.callDowntrendTable, "CE",activities);
                } else {
                    displayPutTargets(2, 3, 10, 11, MainActivity.putTargets, MainActivity.sellDowntrendTargetTable, activities);
                    displayPutValues(0, 1, 2, 5, 6, 13, 14, "#502020", "#551A8B", MainActivity.putTableReport, MainActivity.sellDowntrendTable, "PE", activities);
                }
                /*
                set target column headers in change and downtrend tables
                 */
                MainActivity.changeTarget1.setText("Target2");
                MainActivity.changeTarget2.setText("Target3");
                MainActivity.downtrendTarget1.setText("Target2");
                MainActivity.downtrendTarget2.setText("Target3");
                MainActivity.changeTargetPut1.setText("Target2");
                MainActivity.changeTargetPut2.setText("Target3");
                MainActivity.sellDownTrendview1.setText("Target2");
                MainActivity.sellDownTrendview2.setText("Target3");
                /*
                set visibility of the navigation buttons
                 */
                MainActivity.buyAndt1Btn.setVisibility(View.GONE);
                MainActivity.t2Andt3BtnPrev.setVisibility(View.VISIBLE);
                MainActivity.t2Andt3BtnNext.setVisibility(View.VISIBLE);
                MainActivity.t4Andt5BtnPrev.setVisibility(View.GONE);
                MainActivity.t4Andt5BtnNext.setVisibility(View.GONE);
                MainActivity.t7BtnPrev.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Registers the forward button of the Target4/Target5 page; its click builds the last page,
     * Target6/Target7.
     */
    public static void nextBtnOfT4Andt5(final Activity activities) {
        MainActivity.t4Andt5BtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTable(activities);

                reportDataAnalyse.analyseData(MainActivity.optionSpinner.getSelectedItem().toString(), MainActivity.conditionSpinner.getSelectedItem().toString(), MainActivity.parameterSpinner.getSelectedItem().toString());
                /**
                 * Call and put target displayed
                 */
                if (MainActivity.allbtn) {
                    // The highest target indices, 6, 7, 14 and 15, so each target list needs at
                    // least 16 entries or get throws IndexOutOfBoundsException on this page.
                    displayCallTargets(6, 7, 14, 15, MainActivity.callTargets, MainActivity.callDowntrendTargetTable, activities);
                    displayPutTargets(6, 7, 14, 15, MainActivity.putTargets, MainActivity.sellDowntrendTargetTable, activities);
                    // Columns 9 and 10 and 17 and 18 are the last of the 19 per-strike values, so
                    // a strike block must be complete up to offset 18.
                    displayCallValues(0, 1, 2, 9, 10, 17, 18, "#F4189D", "#1896F4", MainActivity.calltableReport, MainActivity.callDowntrendTable, "CE",activities);
                    displayPutValues(0, 1, 2, 9, 10, 17, 18, "#F4189D", "#1896F4", MainActivity.putTableReport, MainActivity.sellDowntrendTable, "PE",activities);
                } else if (MainActivity.reportcall) {
                    displayCallTargets(6, 7, 14, 15, MainActivity.callTargets, MainActivity.callDowntrendTargetTable,activities);
                    displayCallValues(0, 1, 2, 9, 10, 17, 18, "#F4189D", "#1896F4", MainActivity.calltableReport, MainActivity.callDowntrendTable, "CE",activities);
                } else {
                    displayPutTargets(6, 7, 14, 15, MainActivity.putTargets, MainActivity.sellDowntrendTargetTable,activities);
                    displayPutValues(0, 1, 2, 9, 10, 17, 18, "#F4189D", "#1896F4", MainActivity.putTableReport, MainActivity.sellDowntrendTable, "PE",activities);
                }
                /*
                set target column headers in change and downtrend tables
                 */
                MainActivity.changeTarget1.setText("Target6");
                MainActivity.changeTarget2.setText("Target7");
                MainActivity.downtrendTarget1.setText("Target6");
                MainActivity.downtrendTarget2.setText("Target7");
                MainActivity.changeTargetPut1.setText("Target6");
                MainActivity.changeTargetPut2.setText("Target7");
                MainActivity.sellDownTrendview1.setText("Target6");
                MainActivity.sellDownTrendview2.setText("Target7");
                /*
                set visibility of the navigation buttons
                 */
                MainActivity.buyAndt1Btn.setVisibility(View.GONE);
                MainActivity.t2Andt3BtnPrev.setVisibility(View.GONE);
                MainActivity.t2Andt3BtnNext.setVisibility(View.GONE);
                MainActivity.t4Andt5BtnPrev.setVisibility(View.GONE);
                MainActivity.t4Andt5BtnNext.setVisibility(View.GONE);
                // The last page has no forward button; t7BtnPrev is the only visible navigation
                // control.
                MainActivity.t7BtnPrev.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Registers the back button of the T6/T7 page. It sets the T4/T5 headers and buttons, passes
     * target indices 4,5,12,13 with per-strike columns 7,8,15,16, and uses its own pair of
     * colours.
     */
    public static void prevOfT7Btn(final Activity activities) {
        // The listener replaces any earlier one on t7BtnPrev and does its work only when the
        // button is clicked.
        MainActivity.t7BtnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clearTable(activities);

                reportDataAnalyse.analyseData(MainActivity.optionSpinner.getSelectedItem().toString(), MainActivity.conditionSpinner.getSelectedItem().toString(), MainActivity.parameterSpinner.getSelectedItem().toString());
                /**
                 * Call and put target displayed
                 */
                if (MainActivity.allbtn) {
                    displayCallTargets(4, 5, 12, 13, MainActivity.callTargets, MainActivity.callDowntrendTargetTable, activities);
                    displayPutTargets(4, 5, 12, 13, MainActivity.putTargets, MainActivity.sellDowntrendTargetTable, activities);
                    displayCallValues(0, 1, 2, 7, 8, 15, 16, "#3D6F1D", "#621A8B", MainActivity.calltableReport, MainActivity.callDowntrendTable, "CE",activities);
                    displayPutValues(0, 1, 2, 7, 8, 15, 16, "#3D6F1D", "#621A8B", MainActivity.putTableReport, MainActivity.sellDowntrendTable, "PE",activities);
                } else if (MainActivity.reportcall) {
                    displayCallTargets(4, 5, 12, 13, MainActivity.callTargets, MainActivity.callDowntrendTargetTable,activities);
                    displayCallValues(0, 1, 2, 7, 8, 15, 16, "#3D6F1D", "#621A8B", MainActivity.calltableReport, MainActivity.callDowntrendTable, "CE",activities);
                } else {
                    displayPutTargets(4, 5, 12, 13, MainActivity.putTargets, MainActivity.sellDowntrendTargetTable,activities);
                    displayPutValues(0, 1, 2, 7, 8, 15, 16, "#3D6F1D", "#621A8B", MainActivity.putTableReport, MainActivity.sellDowntrendTable, "PE",activities);
                }
                /*
                set target column headers in change and downtrend tables
                 */
                MainActivity.changeTarget1.setText("Target4");
                MainActivity.changeTarget2.setText("Target5");
                MainActivity.downtrendTarget1.setText("Target4");
                MainActivity.downtrendTarget2.setText("Target5");
                MainActivity.changeTargetPut1.setText("Target4");
                MainActivity.changeTargetPut2.setText("Target5");
                MainActivity.sellDownTrendview1.setText("Target4");
                MainActivity.sellDownTrendview2.setText("Target5");
                /*
                set visibility of the navigation buttons
                 */
                MainActivity.buyAndt1Btn.setVisibility(View.GONE);
                MainActivity.t2Andt3BtnPrev.setVisibility(View.GONE);
                MainActivity.t2Andt3BtnNext.setVisibility(View.GONE);
                MainActivity.t4Andt5BtnPrev.setVisibility(View.VISIBLE);
                MainActivity.t4Andt5BtnNext.setVisibility(View.VISIBLE);
                // Ends with the same button visibility as nextBtnOfT2Andt3, so navigation from the
                // Target4/Target5 page works the same either way it was reached.
                MainActivity.t7BtnPrev.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Empties eight report tables found by resource id in the given activity. Each handler calls
     * it first, which is what makes repeated clicks redraw rather than append.
     */
    public static void clearTable(Activity activity) {
        /**
         * remove all rows from the report tables
         */
        ArrayList<TableLayout> arrtablelayout = new ArrayList<TableLayout>();
        // Each lookup is done on every call; an id absent from the activity's layout gives null
        // and the later getChildCount() throws a NullPointerException.
        TableLayout callDowntrendTable = (TableLayout) activity.findViewById(R.id.callDowntrend);
        TableLayout callDowntrendTargets = (TableLayout) activity.findViewById(R.id.calltdowntrendTargets);
        TableLayout calltTargets = (TableLayout) activity.findViewById(R.id.calltTargets);
        TableLayout putTargets = (TableLayout) activity.findViewById(R.id.puttTargets);
        TableLayout putTable = (TableLayout) activity.findViewById(R.id.main_table);
        TableLayout putTableANalysed = (TableLayout) activity.findViewById(R.id.put_table);
        TableLayout sellDowntrendTargetTable = (TableLayout) activity.findViewById(R.id.sellDowntrendTargetTable);
        TableLayout sellDowntrendTable = (TableLayout) activity.findViewById(R.id.sellDowntrendTable);
        arrtablelayout.add(callDowntrendTable);
        arrtablelayout.add(callDowntrendTargets);
        arrtablelayout.add(calltTargets);
        arrtablelayout.add(putTargets);
        arrtablelayout.add(putTable);
        arrtablelayout.add(putTableANalysed);
        arrtablelayout.add(sellDowntrendTargetTable);
        arrtablelayout.add(sellDowntrendTable);

        // Visits the eight tables in the order they were added; the order does not affect the
        // result because each table is emptied on its own.
        for (int i = 0; i <= arrtablelayout.size() - 1; i++) {
            TableLayout table = arrtablelayout.get(i);
            // Always removes the child at index 0, so the remaining rows shift down and the loop
            // ends once the count reaches zero.
            while (table.getChildCount() > 0) {
                View child = table.getChildAt(0);
                if (child != null && child instanceof TableRow) {
                    TableRow row = (TableRow) child;
                    // The row's cells are detached before the row itself is removed from the
                    // table.
                    row.removeAllViews();
                    table.removeViewAt(0);
                }
            }
        }
    }

    /**
     * Appends one row to each of two tables. Both rows carry the labels Strike, Premium and IV in
     * light blue, followed by two values from MainActivity.displayCallTargets in black.
     * tableLayout1 gets the values at val1 and val2 and tableLayout2 those at val3 and val4;
     * callers pass tableLayout1 as the uptrend target table and tableLayout2 as the downtrend one.
     */
    public static void displayCallTargets(int val1, int val2, int val3, int val4, TableLayout tableLayout1, TableLayout tableLayout2, Activity activity) {

        //    get target value from the arraylist and display in table
        TableRow row = new TableRow(activity);
        // Width fills the parent and height wraps the text, the same parameters used for every row
        // this class creates.
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        // Header cells use a fixed 16sp size and 5-pixel padding; the first label is left without
        // centred gravity, unlike the others.
        TextView textView1 = new TextView(activity);
        textView1.setText("Strike");
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView1.setTextColor(Color.parseColor("#b6d9eb"));
        textView1.setPadding(5, 5, 5, 5);
        row.addView(textView1);
        // Premium of call
        TextView textView2 = new TextView(activity);
        textView2.setText("Premium");
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView2.setTextColor(Color.parseColor("#b6d9eb"));
        textView2.setGravity(Gravity.CENTER_HORIZONTAL);
        textView2.setPadding(5, 5, 5, 5);
        row.addView(textView2);
        // iv of call

        TextView textView3 = new TextView(activity);
        textView3.setText("IV");
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView3.setTextColor(Color.parseColor("#b6d9eb"));
        textView3.setGravity(Gravity.CENTER_HORIZONTAL);
        textView3.setPadding(5, 5, 5, 5);
        row.addView(textView3);

        TextView textView4 = new TextView(activity);
        // Two decimals, rounded half up by Formatter, e.g. 123.456 shows as "123.46"; with no
        // Locale argument the default locale picks the decimal separator. The element must be a
        // floating-point or BigDecimal value, or the format throws.
        textView4.setText(String.format("%.2f", MainActivity.displayCallTargets.get(val1)));
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView4.setTextColor(Color.BLACK);
        textView4.setGravity(Gravity.CENTER_HORIZONTAL);
        textView4.setPadding(5, 5, 5, 5);
        row.addView(textView4);

        TextView textView5 = new TextView(activity);
        textView5.setText(String.format("%.2f", MainActivity.displayCallTargets.get(val2)));
        textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView5.setTextColor(Color.BLACK);
        textView5.setGravity(Gravity.CENTER_HORIZONTAL);
        textView5.setPadding(5, 5, 5, 5);
        row.addView(textView5);

        // After clearTable each call adds exactly one row here, so the target table holds one row
        // per page.
        tableLayout1.addView(row, new android.widget.TableLayout.LayoutParams(android.widget.TableLayout.LayoutParams.MATCH_PARENT, android.widget.TableLayout.LayoutParams.WRAP_CONTENT));

        // Built separately from the first row because one View can have only one parent.
        TableRow row1 = new TableRow(activity);
        row1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        TextView textViewD1 = new TextView(activity);
        textViewD1.setText("Strike");
        textViewD1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textViewD1.setTextColor(Color.parseColor("#b6d9eb"));
        textViewD1.setPadding(5, 5, 5, 5);
        row1.addView(textViewD1);
        // Premium of call
        TextView textViewD2 = new TextView(activity);
        textViewD2.setText("Premium");
        textViewD2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textViewD2.setTextColor(Color.parseColor("#b6d9eb"));
        textViewD2.setGravity(Gravity.CENTER_HORIZONTAL);
        textViewD2.setPadding(5, 5, 5, 5);
        row1.addView(textViewD2);
        // iv of call

        TextView textViewD3 = new TextView(activity);
        textViewD3.setText("IV");
        textViewD3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textViewD3.setTextColor(Color.parseColor("#b6d9eb"));
        textViewD3.setGravity(Gravity.CENTER_HORIZONTAL);
        textViewD3.setPadding(5, 5, 5, 5);
        row1.addView(textViewD3);

        TextView textViewD4 = new TextView(activity);
        // The downtrend values; callers always pass indices eight higher than val1 and val2.
        textViewD4.setText(String.format("%.2f", MainActivity.displayCallTargets.get(val3)));
        textViewD4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textViewD4.setTextColor(Color.BLACK);
        textViewD4.setGravity(Gravity.CENTER_HORIZONTAL);
        textViewD4.setPadding(5, 5, 5, 5);
        row1.addView(textViewD4);

        TextView textViewD5 = new TextView(activity);
        textViewD5.setText(String.format("%.2f", MainActivity.displayCallTargets.get(val4)));
        textViewD5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textViewD5.setTextColor(Color.BLACK);
        textViewD5.setGravity(Gravity.CENTER_HORIZONTAL);
        textViewD5.setPadding(5, 5, 5, 5);
        row1.addView(textViewD5);

        // One row per call in the downtrend target table as well.
        tableLayout2.addView(row1, new android.widget.TableLayout.LayoutParams(android.widget.TableLayout.LayoutParams.MATCH_PARENT, android.widget.TableLayout.LayoutParams.WRAP_CONTENT));

    }

    /**
     * Same two-row layout as displayCallTargets, but every value is read from
     * MainActivity.displayPutTargets; callers pass the put target table and the put downtrend
     * target table.
     */
    public static void displayPutTargets(int val1, int val2, int val3, int val4, TableLayout tableLayout1, TableLayout tableLayout2, Activity activity) {
        //get target value from the arraylist and display in table
        TableRow row = new TableRow(activity);
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
        TableRow.LayoutParams.WRAP_CONTENT));
        TextView textView1 = new TextView(activity);
        textView1.setText("Strike");
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView1.setTextColor(Color.parseColor("#b6d9eb"));
        textView1.setPadding(5, 5, 5, 5);
        row.addView(textView1);
        // Premium of put
        TextView textView2 = new TextView(activity);
        textView2.setText("Premium");
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView2.setTextColor(Color.parseColor("#b6d9eb"));
        textView2.setGravity(Gravity.CENTER_HORIZONTAL);
        textView2.setPadding(5, 5, 5, 5);
        row.addView(textView2);
        // iv of put

        TextView textView3 = new TextView(activity);
        textView3.setText("IV");
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView3.setTextColor(Color.parseColor("#b6d9eb"));
        textView3.setGravity(Gravity.CENTER_HORIZONTAL);
        textView3.setPadding(5, 5, 5, 5);
        row.addView(textView3);

        TextView textView4 = new TextView(activity);
        // Same index scheme as the call side: val1 and val2 come from the uptrend half, 0–7.
        textView4.setText(String.format("%.2f", MainActivity.displayPutTargets.get(val1)));
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView4.setTextColor(Color.BLACK);
        textView4.setGravity(Gravity.CENTER_HORIZONTAL);
        textView4.setPadding(5, 5, 5, 5);
        row.addView(textView4);

        TextView textView5 = new TextView(activity);
        textView5.setText(String.format("%.2f", MainActivity.displayPutTargets.get(val2)));
        textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView5.setTextColor(Color.BLACK);
        textView5.setGravity(Gravity.CENTER_HORIZONTAL);
        textView5.setPadding(5, 5, 5, 5);
        row.addView(textView5);

        // One row per call in the put uptrend target table.
        tableLayout1.addView(row, new android.widget.TableLayout.LayoutParams(android.widget.TableLayout.LayoutParams.MATCH_PARENT, android.widget.TableLayout.LayoutParams.WRAP_CONTENT));

        // A new row for the second table, as a View cannot be added to two parents.
        TableRow row1 = new TableRow(activity);
        row1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT));
        TextView textViewD1 = new TextView(activity);
        textViewD1.setText("Strike");
        textViewD1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textViewD1.setTextColor(Color.parseColor("#b6d9eb"));
        textViewD1.setPadding(5, 5, 5, 5);
        row1.addView(textViewD1);
        // Premium of put
        TextView textViewD2 = new TextView(activity);
        textViewD2.setText("Premium");
        textViewD2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textViewD2.setTextColor(Color.parseColor("#b6d9eb"));
        textViewD2.setGravity(Gravity.CENTER_HORIZONTAL);
        textViewD2.setPadding(5, 5, 5, 5);
        row1.addView(textViewD2);
        // iv of put

        TextView textViewD3 = new TextView(activity);
        textViewD3.setText("IV");
        textViewD3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textViewD3.setTextColor(Color.parseColor("#b6d9eb"));
        textViewD3.setGravity(Gravity.CENTER_HORIZONTAL);
        textViewD3.setPadding(5, 5, 5, 5);
        row1.addView(textViewD3);

        TextView textViewD4 = new TextView(activity);
        // val3 and val4 come from the downtrend half, 8–15.
        textViewD4.setText(String.format("%.2f", MainActivity.displayPutTargets.get(val3)));
        textViewD4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textViewD4.setTextColor(Color.BLACK);
        textViewD4.setGravity(Gravity.CENTER_HORIZONTAL);
        textViewD4.setPadding(5, 5, 5, 5);
        row1.addView(textViewD4);

        TextView textViewD5 = new TextView(activity);
        textViewD5.setText(String.format("%.2f", MainActivity.displayPutTargets.get(val4)));
        textViewD5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textViewD5.setTextColor(Color.BLACK);
        textViewD5.setGravity(Gravity.CENTER_HORIZONTAL);
        textViewD5.setPadding(5, 5, 5, 5);
        row1.addView(textViewD5);

        // One row per call in the put downtrend target table.
        tableLayout2.addView(row1, new android.widget.TableLayout.LayoutParams(android.widget.TableLayout.LayoutParams.MATCH_PARENT, android.widget.TableLayout.LayoutParams.WRAP_CONTENT));

    }

    /**
     * Decides how many strike blocks of MainActivity.strikeToT7 to draw, then passes everything
     * through to displayCallOnConditionSelected with the block offsets starting at 0. Colours and
     * column indices are not checked here.
     */
    public static void displayCallValues(int strikeColumn, int premiumColumn, int ivcolumn, int buyEntry, int t1, int buyAndupside, int t123DownSide, String buyentrycolour, String t1colour, TableLayout upTrendTable, TableLayout downTrendTable, String CE, Activity activity) {
        new ArrayList<>();
        // Integer division drops a partial block: 100 values give 5 strikes and the last 5 values
        // are never drawn; fewer than 19 values give 0 and no rows.
        int loops = MainActivity.strikeToT7.size() / 19;
        // The parameter text is read now, so the cap depends on the spinner's selection at click
        // time.
        String calls = MainActivity.parameterSpinner.getSelectedItem().toString();
        // each strike takes 19 values; for the call parameters at most 5 strikes are shown
        if (MainActivity.allbtn) {
            // With allbtn the parameter text is ignored and every complete block is drawn.
            displayCallOnConditionSelected(0, 0, loops, strikeColumn, premiumColumn, ivcolumn, buyEntry, t1, buyAndupside, t123DownSide, buyentrycolour, t1colour, upTrendTable, downTrendTable, CE, activity);
        } else if (calls.equals("Call to Buy in Uptrend") || calls.equals("Call to Sell in Downtrend")) {
            // Only these two exact texts cap the count: 133 values give 7 blocks, of which only
            // the first 5 are drawn.
            if (loops > 5) {
                displayCallOnConditionSelected(0, 0, 5, strikeColumn, premiumColumn, ivcolumn, buyEntry, t1, buyAndupside, t123DownSide, buyentrycolour, t1colour, upTrendTable, downTrendTable, CE, activity);
            } else {
                displayCallOnConditionSelected(0, 0, loops, strikeColumn, premiumColumn, ivcolumn, buyEntry, t1, buyAndupside, t123DownSide, buyentrycolour, t1colour, upTrendTable, downTrendTable, CE, activity);
            }
        } else {
            // Any other parameter text draws every complete block.
            displayCallOnConditionSelected(0, 0, loops, strikeColumn, premiumColumn, ivcolumn, buyEntry, t1, buyAndupside, t123DownSide, buyentrycolour, t1colour, upTrendTable, downTrendTable, CE, activity);
        }
    }

    /**
     * Put version of displayCallValues: counts 19-value blocks in MainActivity.strikeToT7Put and
     * passes them to displayPutOnConditionSelected.
     */
    public static void displayPutValues(int strikeColumn, int premiumColumn, int ivcolumn, int buyEntry, int t1, int buyAndupside, int t123DownSide, String buyentrycolour, String t1colour, TableLayout upTrendTable, TableLayout downTrendTable, String CE, Activity activity) {
        new ArrayList<>();
        // Same truncating division: 57 values give 3 strikes, 56 give 2.
        int loops = MainActivity.strikeToT7Put.size() / 19;
        String calls = MainActivity.parameterSpinner.getSelectedItem().toString();
        // each strike takes 19 values; for the put parameters at most 5 strikes are shown
        if (MainActivity.allbtn) {
            // allbtn ignores the parameter text here too and draws every block.
            displayPutOnConditionSelected(0, 0, loops, strikeColumn, premiumColumn, ivcolumn, buyEntry, t1, buyAndupside, t123DownSide, buyentrycolour, t1colour, upTrendTable, downTrendTable, CE, activity);
        } else if (calls.equals("Put to Sell in Uptrend") || calls.equals("Put to Buy in Downtrend")) {
            // Only the two exact put texts cap the count at 5, e.g. 8 blocks draw 5.
            if (loops > 5) {
                displayPutOnConditionSelected(0, 0, 5, strikeColumn, premiumColumn, ivcolumn, buyEntry, t1, buyAndupside, t123DownSide, buyentrycolour, t1colour, upTrendTable, downTrendTable, CE, activity);
            } else {
                displayPutOnConditionSelected(0, 0, loops, strikeColumn, premiumColumn, ivcolumn, buyEntry, t1, buyAndupside, t123DownSide, buyentrycolour, t1colour, upTrendTable, downTrendTable, CE, activity);
            }
        } else {
            // Other parameter texts, including the call ones, draw every block.
            displayPutOnConditionSelected(0, 0, loops, strikeColumn, premiumColumn, ivcolumn, buyEntry, t1, buyAndupside, t123DownSide, buyentrycolour, t1colour, upTrendTable, downTrendTable, CE, activity);
        }
    }


    /**
     * Draws one uptrend row and one downtrend row per strike block of MainActivity.strikeToT7.
     * values1 is the current block offset and values2 the offset for the next pass;
     * values3–values5 are the strike, premium and IV columns, values6 and values7 the uptrend pair
     * and values8 and values9 the downtrend pair; color1 and color2 tint those two target cells.
     */
    public static void displayCallOnConditionSelected(int values1, int values2, int loops, int values3, int values4, int values5,int values6, int values7, int values8, int values9, String color1, String color2, TableLayout upTrendTable, TableLayout downTrendTable, String CE, Activity activity) {
        // Passes run from 1 to loops, so loops of 0 or less add no rows.
        for (int i = 1; i <= loops; i++) {
            if (i > 0) {
                // The offset saved at the end of the previous pass becomes this pass's block
                // start: 0, then 19, 38, and so on.
                values1 = values2;
            }
            //    displayed dynamically
            TableRow callRow = new TableRow(activity);
            // Ids follow the pass number: the row and its strike cell get i+1 and the other cells
            // get i+2 to i+5.
            callRow.setId(i + 1);
            callRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            // Strike of call
            TextView t1 = new TextView(activity);
            t1.setId(i + 1);
            // The instrument is compared by exact spinner text. For IndexFuture the strike's
            // string form loses its ".0" before the suffix is added.
            if (MainActivity.reportInstrumentSpinner.getSelectedItem().toString().equals("IndexFuture")) {
                // Index is column plus block offset, e.g. strike column 0 of the third strike is
                // index 38.
                String strikevalue1 = MainActivity.strikeToT7.get(values3 + values1).toString();
                int length1 = MainActivity.strikeToT7.get(values3 + values1).toString().length();
                // Drops the last two characters, so a string form such as "10500.0" (length 7)
                // becomes "10500" via substring(0, 5); this relies on the string having at least
                // two characters.
                strikevalue1 = strikevalue1.substring(0, length1 - 2);
                t1.setText(strikevalue1 + CE);
            } else {
                // Other instruments show the strike's full string form followed by the suffix
                // passed as CE.
                t1.setText(MainActivity.strikeToT7.get(values3 + values1).toString() + CE);
            }
            t1.setTextColor(Color.RED);
            t1.setPadding(5, 5, 5, 5);
            callRow.addView(t1);
            // Premium of call
            TextView t2 = new TextView(activity);
            t2.setId(i + 2);
            // Premium is at column 1 of the block; the list element must be a floating-point value
            // for %.2f.
            t2.setText(String.format("%.2f", MainActivity.strikeToT7.get(values4 + values1)));
            t2.setTextColor(Color.RED);
            t2.setPadding(5, 5, 5, 5);
            callRow.addView(t2);
            // iv of call
            TextView t3 = new TextView(activity);
            t3.setId(i + 3);
            // IV is scaled by 100 and shown with two decimals, e.g. 0.2345678 as "23.46".
            t3.setText(String.format("%.2f", MainActivity.strikeToT7.get(values5 + values1) * 100));
            // Strike, premium and IV cells are always red; only the two target cells take the
            // page's colours.
            t3.setTextColor(Color.RED);
            t3.setPadding(5, 5, 5, 5);
            callRow.addView(t3);

            TextView t4 = new TextView(activity);
            t4.setId(i + 4);
            // The first uptrend target, e.g. column 5 on the Target2/Target3 page, tinted with
            // color1; parseColor throws on a malformed colour string.
            t4.setText(String.format("%.2f", MainActivity.strikeToT7.get(values6 + values1)));
            t4.setTextColor(Color.parseColor(color1));
            t4.setPadding(5, 5, 5, 5);
            callRow.addView(t4);

            TextView t5 = new TextView(activity);
            t5.setId(i + 5);
            // The second uptrend target, tinted with color2.
            t5.setText(String.format("%.2f", MainActivity.strikeToT7.get(values7 + values1)));
            t5.setTextColor(Color.parseColor(color2));
            t5.setPadding(5, 5, 5, 5);
            callRow.addView(t5);
            // Rows are appended in block order, so the first strike in the list is the top row.
            upTrendTable.addView(callRow, new android.widget.TableLayout.LayoutParams(android.widget.TableLayout.LayoutParams.MATCH_PARENT, android.widget.TableLayout.LayoutParams.WRAP_CONTENT));

//             tableView for the call downtrend target1and2
            TableRow callDowntrendRow = new TableRow(activity);
            // The downtrend row repeats the strike, premium and IV cells because each row must own
            // its own views.
            callDowntrendRow.setId(i + 1);
            callDowntrendRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

//             Strike of call
            TextView callDowntrendT1 = new TextView(activity);
            callDowntrendT1.setId(i + 1);
            // Same exact-text check and two-character trim as the uptrend strike cell.
            if (MainActivity.reportInstrumentSpinner.getSelectedItem().toString().equals("IndexFuture")) {
                String strikevalue1 = MainActivity.strikeToT7.get(values3 + values1).toString();
                int length1 = MainActivity.strikeToT7.get(values3 + values1).toString().length();
                strikevalue1 = strikevalue1.substring(0, length1 - 2);
                callDowntrendT1.setText(strikevalue1 + CE);
            } else {
                callDowntrendT1.setText(MainActivity.strikeToT7.get(values3 + values1).toString() + CE);
            }
            callDowntrendT1.setTextColor(Color.RED);
            callDowntrendT1.setPadding(5, 5, 5, 5);
            callDowntrendRow.addView(callDowntrendT1);
            // Premium of call
            TextView callDowntrendT2 = new TextView(activity);
            callDowntrendT2.setId(i + 2);
            callDowntrendT2.setText(String.format("%.2f", MainActivity.strikeToT7.get(values4 + values1)));
            callDowntrendT2.setTextColor(Color.RED);
            callDowntrendT2.setPadding(5, 5, 5, 5);
            callDowntrendRow.addView(callDowntrendT2);
            // iv of call
            TextView callDowntrendT3 = new TextView(activity);
            callDowntrendT3.setId(i + 3);
            // Same IV scaling and two decimals as the uptrend row.
            callDowntrendT3.setText(String.format("%.2f", MainActivity.strikeToT7.get(values5 + values1) * 100));
            callDowntrendT3.setTextColor(Color.RED);
            callDowntrendT3.setPadding(5, 5, 5, 5);
            callDowntrendRow.addView(callDowntrendT3);

            TextView callDowntrendT4 = new TextView(activity);
            callDowntrendT4.setId(i + 4);
            // The downtrend pair is read from values8, eight columns after the uptrend pair, e.g.
            // 13 instead of 5.
            callDowntrendT4.setText(String.format("%.2f", MainActivity.strikeToT7.get(values8 + values1)));
            callDowntrendT4.setTextColor(Color.parseColor(color1));
            callDowntrendT4.setPadding(5, 5, 5, 5);
            callDowntrendRow.addView(callDowntrendT4);

            TextView calltT5 = new TextView(activity);
            calltT5.setId(i + 5);
            // Second downtrend target at values9, tinted with color2.
            calltT5.setText(String.format("%.2f", MainActivity.strikeToT7.get(values9 + values1)));
            calltT5.setTextColor(Color.parseColor(color2));
            calltT5.setPadding(5, 5, 5, 5);
            callDowntrendRow.addView(calltT5);

            // Each pass adds one row to each table, so both tables end up with loops rows.
            downTrendTable.addView(callDowntrendRow, new android.widget.TableLayout.LayoutParams(android.widget.TableLayout.LayoutParams.MATCH_PARENT, android.widget.TableLayout.LayoutParams.WRAP_CONTENT));

            // Stores the next block's start: after pass 1 it is 19 and after pass 2 it is 38.
            values2 = i * 19;
        }
    }

    /**
     * Same row building as displayCallOnConditionSelected, but reading MainActivity.strikeToT7Put;
     * the CE parameter carries the suffix the caller passes, which is "PE" for puts.
     */
    public static void displayPutOnConditionSelected(int values1, int values2, int loops, int values3, int values4, int values5,int values6, int values7, int values8, int values9, String color1, String color2, TableLayout upTrendTable, TableLayout downTrendTable, String CE, Activity activity) {
        // loops of 0 adds nothing to either put table.
        for (int i = 1; i <= loops; i++) {
            if (i > 0) {
                // Block offset for this pass, carried over from the previous pass's values2.
                values1 = values2;
            }
            //    displayed dynamically
            TableRow callRow = new TableRow(activity);
            callRow.setId(i + 1);
            callRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            // Strike of put
            TextView t1 = new TextView(activity);
            t1.setId(i + 1);
            // For IndexFuture the ".0" of the strike's string form is dropped, as on the call
            // side.
            if (MainActivity.reportInstrumentSpinner.getSelectedItem().toString().equals("IndexFuture")) {
                // Strike index is the strike column plus the block offset within strikeToT7Put.
                String strikevalue1 = MainActivity.strikeToT7Put.get(values3 + values1).toString();
                int length1 = MainActivity.strikeToT7Put.get(values3 + values1).toString().length();
                // Removes the last two characters, e.g. "9800.0" becomes "9800"; fewer than two
                // characters would make substring throw.
                strikevalue1 = strikevalue1.substring(0, length1 - 2);
                t1.setText(strikevalue1 + CE);
            } else {
                t1.setText(MainActivity.strikeToT7Put.get(values3 + values1).toString() + CE);
            }
            t1.setTextColor(Color.RED);
            t1.setPadding(5, 5, 5, 5);
            callRow.addView(t1);
            // Premium of put
            TextView t2 = new TextView(activity);
            t2.setId(i + 2);
            // Premium column of the current put block.
            t2.setText(String.format("%.2f", MainActivity.strikeToT7Put.get(values4 + values1)));
            t2.setTextColor(Color.RED);
            t2.setPadding(5, 5, 5, 5);
            callRow.addView(t2);
            // iv of put
            TextView t3 = new TextView(activity);
            t3.setId(i + 3);
            // IV is scaled by 100 and shown with two decimals.
            t3.setText(String.format("%.2f", MainActivity.strikeToT7Put.get(values5 + values1) * 100));
            // Red like the other fixed cells of the row.
            t3.setTextColor(Color.RED);
            t3.setPadding(5, 5, 5, 5);
            callRow.addView(t3);

            TextView t4 = new TextView(activity);
            t4.setId(i + 4);
            // First uptrend target of the put block, tinted with color1.
            t4.setText(String.format("%.2f", MainActivity.strikeToT7Put.get(values6 + values1)));
            t4.setTextColor(Color.parseColor(color1));
            t4.setPadding(5, 5, 5, 5);
            callRow.addView(t4);

            TextView t5 = new TextView(activity);
            t5.setId(i + 5);
            // Second uptrend target, tinted with color2.
            t5.setText(String.format("%.2f", MainActivity.strikeToT7Put.get(values7 + values1)));
            t5.setTextColor(Color.parseColor(color2));
            t5.setPadding(5, 5, 5, 5);
            callRow.addView(t5);
            // One put uptrend row per block, in block order.
            upTrendTable.addView(callRow, new android.widget.TableLayout.LayoutParams(android.widget.TableLayout.LayoutParams.MATCH_PARENT, android.widget.TableLayout.LayoutParams.WRAP_CONTENT));

//             tableView for the put downtrend target1and2
            TableRow callDowntrendRow = new TableRow(activity);
            // A separate row for the downtrend table, with its own copies of the strike, premium
            // and IV cells.
            callDowntrendRow.setId(i + 1);
            callDowntrendRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

//             Strike of put
            TextView callDowntrendT1 = new TextView(activity);
            callDowntrendT1.setId(i + 1);
            // Same strike formatting rule as the put uptrend row.
            if (MainActivity.reportInstrumentSpinner.getSelectedItem().toString().equals("IndexFuture")) {
                String strikevalue1 = MainActivity.strikeToT7Put.get(values3 + values1).toString();
                int length1 = MainActivity.strikeToT7Put.get(values3 + values1).toString().length();
                strikevalue1 = strikevalue1.substring(0, length1 - 2);
                callDowntrendT1.setText(strikevalue1 + CE);
            } else {
                callDowntrendT1.setText(MainActivity.strikeToT7Put.get(values3 + values1).toString() + CE);
            }
            callDowntrendT1.setTextColor(Color.RED);
            callDowntrendT1.setPadding(5, 5, 5, 5);
            callDowntrendRow.addView(callDowntrendT1);
            // Premium of put
            TextView callDowntrendT2 = new TextView(activity);
            callDowntrendT2.setId(i + 2);
            callDowntrendT2.setText(String.format("%.2f", MainActivity.strikeToT7Put.get(values4 + values1)));
            callDowntrendT2.setTextColor(Color.RED);
            callDowntrendT2.setPadding(5, 5, 5, 5);
            callDowntrendRow.addView(callDowntrendT2);
            // iv of put
            TextView callDowntrendT3 = new TextView(activity);
            callDowntrendT3.setId(i + 3);
            // Reads the same IV element as the uptrend row, so both rows for a strike show the
            // same IV.
            callDowntrendT3.setText(String.format("%.2f", MainActivity.strikeToT7Put.get(values5 + values1) * 100));
            callDowntrendT3.setTextColor(Color.RED);
            callDowntrendT3.setPadding(5, 5, 5, 5);
            callDowntrendRow.addView(callDowntrendT3);

            TextView callDowntrendT4 = new TextView(activity);
            callDowntrendT4.setId(i + 4);
            // Downtrend pair starts at values8, e.g. column 11 on the first page.
            callDowntrendT4.setText(String.format("%.2f", MainActivity.strikeToT7Put.get(values8 + values1)));
            callDowntrendT4.setTextColor(Color.parseColor(color1));
            callDowntrendT4.setPadding(5, 5, 5, 5);
            callDowntrendRow.addView(callDowntrendT4);

            TextView calltT5 = new TextView(activity);
            calltT5.setId(i + 5);
            // Second downtrend target, tinted with color2.
            calltT5.setText(String.format("%.2f", MainActivity.strikeToT7Put.get(values9 + values1)));
            calltT5.setTextColor(Color.parseColor(color2));
            calltT5.setPadding(5, 5, 5, 5);
            callDowntrendRow.addView(calltT5);

            // One put downtrend row per block, matching the uptrend table row for row.
            downTrendTable.addView(callDowntrendRow, new android.widget.TableLayout.LayoutParams(android.widget.TableLayout.LayoutParams.MATCH_PARENT, android.widget.TableLayout.LayoutParams.WRAP_CONTENT));

            // Sets the next block's start to i times 19, the same stride used to count blocks in
            // displayPutValues.
            values2 = i * 19;
        }
    }
}
