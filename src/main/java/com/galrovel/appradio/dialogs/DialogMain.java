/*
 * Shows a remote web page inside an alert dialog that the close button or a tap on the surrounding
 * layout dismisses. onCreateDialog inflates the layout, stores the progress bar in a field,
 * configures the WebView and installs the inner client. That client reads the same field to show
 * the bar when a page starts and hide it when the page finishes, and on a load error it shows the
 * no-network message and blanks the page. onCreateView only makes the dialog window background
 * transparent so the inflated layout's own shape shows.
 */
package com.galrovel.appradio.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.galrovel.appradio.R;

public class DialogMain extends DialogFragment {
    public static final String TAG = DialogMain.class.getCanonicalName();
    /**
     * Fixed page loaded every time the dialog is built; nothing passed to newInstance changes it.
     */
    private static final String url = "https://www.station.example/modales/modal.php";
    /**
     * Null until onCreateDialog runs, which is why the client checks it before each visibility
     * change.
     */
    private ProgressBar progressBar;

    public DialogMain() {
    }


    /**
     * Takes no arguments, so every instance shows the same page.
     */
    public static DialogMain newInstance() {
        return new DialogMain();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());

        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_main, null);
        Button btnCerrar = view.findViewById(R.id.button_cerrar_dialog_main);
        CoordinatorLayout coordinatorLayout = view.findViewById(R.id.coordinator_dialog_main);
        progressBar = view.findViewById(R.id.progressbar_dialog_main);
        btnCerrar.setOnClickListener(v -> DialogMain.this.dismiss());
        // The coordinator fills the layout, so a tap outside the inner content closes the dialog
        // just as the button does.
        coordinatorLayout.setOnClickListener(v -> DialogMain.this.dismiss());

        WebView yourWebView = view.findViewById(R.id.webview_main);
        yourWebView.loadUrl(url);
        WebSettings webSettings = yourWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        // With LOAD_NO_CACHE each opening fetches the page from the network, so offline use
        // reaches onReceivedError rather than a stored copy.
        yourWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        yourWebView.setWebViewClient(new myWebClient());
        // This load comes after setWebViewClient, so its page events reach myWebClient and drive
        // the progress bar.
        yourWebView.loadUrl(url);
        // Back steps through the WebView history while there is any; returning false otherwise
        // lets the dialog apply its default back handling.
        yourWebView.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && yourWebView.canGoBack()) {
                yourWebView.goBack();
                return true;
            }
            return false;
        });
        dialogBuilder.setView(view);
        return dialogBuilder.create();
    }

    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView, and returning true stops the system from
            // handing it to an outside browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_LONG).show();
            // Loading about:blank triggers a new start and finish, so the progress bar ends up
            // hidden again after the error.
            view.loadUrl("about:blank");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both the dialog and its window are checked because the background can only be set once
        // they exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
