package cn.net.eldatia.liantigou.futures.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page: shows the given html, or loads the url when there is no html.
 */
public class ShoppingGuideWebviewFragment extends Fragment {

    private static final String ARG_HTML = "html";
    private static final String ARG_URL = "url";

    private String html;
    private String url;

    public ShoppingGuideWebviewFragment() {
        // Required empty public constructor
    }

    /**
     * model, a display mode of the page, changes nothing here.
     */
    public static ShoppingGuideWebviewFragment newInstance(String html, String url, String model) {
        ShoppingGuideWebviewFragment fragment = new ShoppingGuideWebviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_HTML, html);
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            html = getArguments().getString(ARG_HTML);
            url = getArguments().getString(ARG_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
