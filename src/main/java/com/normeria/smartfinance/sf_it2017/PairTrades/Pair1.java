/*
 * Shows the statistics of one pair of symbols on the fixed layout R.layout.pair1. newInstance
 * turns each Double into a four-decimal string and stores it in the arguments Bundle under a
 * string key. onCreateView reads the same keys back and writes each string into a TextView found
 * by id. Label views get symbol names, either alone or joined as symbol1-symbol2, beside the value
 * they head. Keys are written in one method and read in the other, so both must keep the same
 * spelling.
 */
package com.normeria.smartfinance.sf_it2017.PairTrades;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.normeria.smartfinance.sf_it2017.R;

public class Pair1 extends Fragment {
    /**
     * Formatting happens here, once, so onCreateView only copies text. %.4f rounds to four
     * decimals in the default locale, so 0.123456 becomes "0.1235" and 2.0 becomes "2.0000".
     * Locales with a comma separator show "0,1235", and a null Double becomes the text "null".
     */
    public static final Pair1 newInstance(String symbol1, String symbol2, Double volatility1, Double volatility2, Double upTrendXY, Double downTrendXY, Double upTrendYZ, Double downTrendYZ, Double betaXY, Double alphaXY, Double sharpRatioXY, Double jensenAlphaXY, Double jensenAlphaYX, Double treynorRatioXY, Double treynorRatioYX, Double corRelationXY, Double netBetaDecouplingXY) {

        Pair1 pair = new Pair1();
        // The 3 is only an initial capacity. The Bundle grows to hold all seventeen entries.
        Bundle bundle = new Bundle(3);
        bundle.putString("symbol1", symbol1);
        bundle.putString("symbol2", symbol2);
        bundle.putString("volatility1", String.format("%.4f", volatility1));
        bundle.putString("volatility2", String.format("%.4f", volatility2));
        bundle.putString("upTrendXY", String.format("%.4f", upTrendXY));
        bundle.putString("downTrendXY", String.format("%.4f", downTrendXY));
        bundle.putString("upTrendYZ", String.format("%.4f", upTrendYZ));
        bundle.putString("downTrendYZ", String.format("%.4f", downTrendYZ));
        bundle.putString("betaXY", String.format("%.4f", betaXY));
        bundle.putString("alphaXY", String.format("%.4f", alphaXY));
        // Several values are stored under short keys that differ from their parameter names:
        // sratioXY, jalphaXY, jalphaYX, tratioXY, tratioYX and netBDcXY. If a key here and its
        // read in onCreateView do not match, getString returns null and TextView shows that as
        // empty text.
        bundle.putString("sratioXY", String.format("%.4f", sharpRatioXY));
        bundle.putString("jalphaXY", String.format("%.4f", jensenAlphaXY));
        bundle.putString("jalphaYX", String.format("%.4f", jensenAlphaYX));
        bundle.putString("tratioXY", String.format("%.4f", treynorRatioXY));
        bundle.putString("tratioYX", String.format("%.4f", treynorRatioYX));
        bundle.putString("corRelationXY", String.format("%.4f", corRelationXY));
        bundle.putString("netBDcXY", String.format("%.4f", netBetaDecouplingXY));
        pair.setArguments(bundle);
        return pair;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.pair1, container, false);
        // getArguments() is non-null only after newInstance set the arguments. A fragment made
        // with the plain constructor throws NullPointerException on these reads.
        String symbol1 = getArguments().getString("symbol1");
        String symbol2 = getArguments().getString("symbol2");
        String volatility1 = getArguments().getString("volatility1");
        String volatility2 = getArguments().getString("volatility2");
        String upTrendXY = getArguments().getString("upTrendXY");
        String downTrendXY = getArguments().getString("downTrendXY");
        String upTrendYZ = getArguments().getString("upTrendYZ");
        String downTrendYZ = getArguments().getString("downTrendYZ");
        String betaXY = getArguments().getString("betaXY");
        String alphaXY = getArguments().getString("alphaXY");
        String sharpRatioXY = getArguments().getString("sratioXY");
        String jensenAlphaXY = getArguments().getString("jalphaXY");
        String jensenAlphaYX = getArguments().getString("jalphaYX");
        String treynorRatioXY = getArguments().getString("tratioXY");
        String treynorRatioYX = getArguments().getString("tratioYX");
        String corRelationXY = getArguments().getString("corRelationXY");
        String netBetaDecouplingXY = getArguments().getString("netBDcXY");

        // Each lookup expects its id to exist in R.layout.pair1. A missing id returns null, and
        // the setText call after it throws.
        TextView textView_symbol1 = view.findViewById(R.id.symbol1);
        textView_symbol1.setText(symbol1);
        TextView textView_symbol2 = view.findViewById(R.id.symbol2);
        textView_symbol2.setText(symbol2);
        TextView textView_symbol1Volatility = view.findViewById(R.id.textview_symbol1Volatility);
        textView_symbol1Volatility.setText(volatility1);
        TextView textView_symbol2Volatility = view.findViewById(R.id.textview_symbol2Volatility);
        textView_symbol2Volatility.setText(volatility2);
        // The symbol1 uptrend view shows upTrendXY and the symbol2 uptrend view shows upTrendYZ.
        // The downtrend rows below split downTrendXY and downTrendYZ the same way.
        TextView textView_symbol1Uptrend = view.findViewById(R.id.textview_symbol1Uptrend);
        textView_symbol1Uptrend.setText(upTrendXY);
        TextView textView_symbol2Uptrend = view.findViewById(R.id.textview_symbol2Uptrend);
        textView_symbol2Uptrend.setText(upTrendYZ);
        TextView textView_symbol1Downtrend = view.findViewById(R.id.textview_symbol1Downtrend);
        textView_symbol1Downtrend.setText(downTrendXY);
        TextView textView_symbol2Downtrend = view.findViewById(R.id.textview_symbol2Downtrend);
        textView_symbol2Downtrend.setText(downTrendYZ);
        // Beta, alpha, correlation and net beta decoupling are single values for the whole pair,
        // so their label joins both symbols, for example "AAA-BBB".
        TextView textView_symbolBeta = view.findViewById(R.id.textview_symbolBeta);
        textView_symbolBeta.setText(symbol1 + "-" + symbol2);
        TextView textView_Beta = view.findViewById(R.id.textview_Beta);
        textView_Beta.setText(betaXY);
        TextView textView_symbolAlpha = view.findViewById(R.id.textview_symbolAlpha);
        textView_symbolAlpha.setText(symbol1 + "-" + symbol2);
        TextView textView_Alpha = view.findViewById(R.id.textview_Alpha);
        textView_Alpha.setText(alphaXY);
        // The Sharp ratio label carries symbol1 alone, while the value comes from sratioXY.
        TextView textView_symbolSharpRatio = view.findViewById(R.id.textview_symbolSharpRatio);
        textView_symbolSharpRatio.setText(symbol1);
        TextView textView_SharpRatio = view.findViewById(R.id.textview_SharpRatio);
        textView_SharpRatio.setText(sharpRatioXY);
        // Jensen alpha comes in two directions: the XY value sits beside symbol1 and the YX value
        // beside symbol2.
        TextView textView_symbol1JensenAlhpa = view.findViewById(R.id.textview_symbol1JensenAlhpa);
        textView_symbol1JensenAlhpa.setText(symbol1);
        TextView textView_JensenAlhpa1 = view.findViewById(R.id.textview_JensenAlhpa1);
        textView_JensenAlhpa1.setText(jensenAlphaXY);
        TextView textView_symbol2JensenAlhpa = view.findViewById(R.id.textview_symbol2JensenAlhpa);
        textView_symbol2JensenAlhpa.setText(symbol2);
        TextView textView_JensenAlhpa2 = view.findViewById(R.id.textview_JensenAlhpa2);
        textView_JensenAlhpa2.setText(jensenAlphaYX);
        // Treynor ratio follows the same pattern, with treynorRatioXY under symbol1 and
        // treynorRatioYX under symbol2.
        TextView textView_symbol1TreynorRatio = view.findViewById(R.id.textview_symbol1TreynorRatio);
        textView_symbol1TreynorRatio.setText(symbol1);
        TextView textView_TreynorRatio1 = view.findViewById(R.id.textview_TreynorRatio1);
        textView_TreynorRatio1.setText(treynorRatioXY);
        TextView textView_symbol2TreynorRatio = view.findViewById(R.id.textview_symbol2TreynorRatio);
        textView_symbol2TreynorRatio.setText(symbol2);
        TextView textView_TreynorRatio2 = view.findViewById(R.id.textview_TreynorRatio2);
        textView_TreynorRatio2.setText(treynorRatioYX);
        TextView textView_symbolCorrelation = view.findViewById(R.id.textview_symbolCorrelation);
        textView_symbolCorrelation.setText(symbol1 + "-" + symbol2);
        TextView textView_Correlation = view.findViewById(R.id.textview_Correlation);
        textView_Correlation.setText(corRelationXY);
        TextView textView_symbolNetBetaDecoupling = view.findViewById(R.id.textview_symbolNetBetaDecoupling);
        textView_symbolNetBetaDecoupling.setText(symbol1 + "-" + symbol2);
        TextView textView_NetBetaDecoupling = view.findViewById(R.id.textview_NetBetaDecoupling);
        textView_NetBetaDecoupling.setText(netBetaDecouplingXY);
        return view;
    }
}
