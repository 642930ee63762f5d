package com.torroro.save.ui.welcome;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import databinding.WebBinding;

/**
 * Shows a page in a WebView under a title and a back button: extras "title" and "link" (a URL),
 * or "body" (HTML text, e.g. a bulletin).
 */
public class WebActivity extends AppCompatActivity {
    public static final int DEFAULT_ID = 0;
    public WebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.titleText.setText(getIntent().getStringExtra("title"));
        // Back only closes; it does not step back through the WebView's history.
        binding.backButton.setOnClickListener(v -> finish());
        String link = getIntent().getStringExtra("link");
        // A link takes precedence over a body when both extras are present.
        if (link != null) {
            // JavaScript is turned on only for pages loaded from a link, never for body HTML.
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.loadUrl(link);
        } else {
            // A null base URL means relative links in the body do not resolve to any site. A
            // missing body shows the text "null".
            binding.webView.loadDataWithBaseURL(null, String.valueOf(getIntent().getStringExtra("body")), "text/html", "utf-8", null);
        }
    }
}
