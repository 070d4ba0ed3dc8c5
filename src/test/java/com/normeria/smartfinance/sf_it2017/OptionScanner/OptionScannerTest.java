package com.normeria.smartfinance.sf_it2017.OptionScanner;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.normeria.smartfinance.sf_it2017.MainActivity;
import com.normeria.smartfinance.sf_it2017.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OptionScannerTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    static void analyse(int option, int condition, String parameter) {
        MainActivity.optionSpinner.setSelection(option);
        MainActivity.conditionSpinner.setSelection(condition);
        for (int i = 0; i < MainActivity.parameterSpinner.getCount(); i++) {
            if (MainActivity.parameterSpinner.getItemAtPosition(i).equals(parameter)) MainActivity.parameterSpinner.setSelection(i);
        }
        MainActivity.analyse.performClick();
        assertEquals(View.VISIBLE, MainActivity.reportLayout.getVisibility());
    }

    @Test
    public void indexScanShowsRowsForEachConditionAndEveryPageItsOwnColumns() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        activity.findViewById(R.id.btnOptionScanner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity.reportScriptCode.setText("NIFTY");
        MainActivity.reportExpiryDate.setSelection(MainActivity.reportExpiryDate.getCount() - 1);
        activity.findViewById(R.id.reportLoad).performClick();
        assertEquals(View.VISIBLE, MainActivity.conditionLayout.getVisibility());
        assertEquals(0.1, MainActivity.intRate, 0);

        analyse(0, 2, "Last Traded Price");
        assertTrue(MainActivity.calltableReport.getChildCount() > 0);
        assertTrue(MainActivity.putTableReport.getChildCount() > 0);

        analyse(1, 0, "Call to Buy in Uptrend");
        TableLayout calls = MainActivity.calltableReport;
        assertTrue(calls.getChildCount() > 0);
        assertEquals(View.GONE, MainActivity.putTableReport.getVisibility());

        String buyAndT1 = texts(calls);
        MainActivity.buyAndt1Btn.performClick();
        String t2AndT3 = texts(calls);
        MainActivity.t2Andt3BtnNext.performClick();
        String t4AndT5 = texts(calls);
        assertEquals("Target4", MainActivity.changeTarget1.getText().toString());
        MainActivity.t4Andt5BtnNext.performClick();
        String t6AndT7 = texts(calls);
        assertEquals(View.VISIBLE, MainActivity.t7BtnPrev.getVisibility());
        assertNotEquals(t4AndT5, t6AndT7);

        MainActivity.t7BtnPrev.performClick();
        assertEquals(t4AndT5, texts(calls));
        MainActivity.t4Andt5BtnPrev.performClick();
        assertEquals(t2AndT3, texts(calls));
        MainActivity.t2Andt3BtnPrev.performClick();
        assertEquals(buyAndT1, texts(calls));
        assertNotEquals(buyAndT1, t2AndT3);
    }
}
