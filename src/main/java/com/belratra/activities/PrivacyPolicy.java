/*
 * Shows the privacy-policy HTML fetched from the server in a WebView. onCreate hides the no-data
 * text and the loader, wires back to finish, then calls callWebView once. Its callback either
 * loads the returned HTML into the WebView container or, through showNoData, hides that container
 * and shows the no-data text. Offline, the no-data text is first replaced with the no-internet
 * string.
 */
package com.belratra.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belratra.R;
import com.belratra.application.HMG;
import com.belratra.data.models.WebView.WebViewResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.ActivityPolicyBinding;
import com.belratra.util.AppUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Privacy-policy screen (activity_policy): loads the server's legal text through call_web_view
 * and shows it in the WebView, or the no-data text when none arrives.
 */
public class PrivacyPolicy extends AppCompatActivity
{
    /**
     * Set in onCreate before callWebView runs, since its callbacks reach every view through it.
     */
    ActivityPolicyBinding binding;
    private Tracker mTracker;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        binding = ActivityPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //get the Google analytics tracker
        mTracker = HMG.getDefaultTracker();

        // Both start hidden so only the result of callWebView decides what appears.
        binding.noDataFound.setVisibility(View.GONE);
        binding.loader.setVisibility(View.GONE);
        binding.back.setOnClickListener(v -> finish());

        // Fetched once for each creation of the screen; onResume only reports analytics and does
        // not reload.
        callWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Privacy Policy");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void callWebView()
    {
        if (AppUtil.isInternetAvailable(PrivacyPolicy.this))
        {
            binding.loader.setVisibility(View.VISIBLE);

            APIUtils.getAPIService()
                    .call_web_view()
                    .enqueue(new Callback<WebViewResponse>() {
                        @Override
                        public void onResponse(Call<WebViewResponse> call, Response<WebViewResponse> response)
                        {
                            binding.loader.setVisibility(View.GONE);

                            // Every condition must hold: HTTP success, a parsed body, status 200
                            // and a non-empty policy. A single miss, such as status 200 with an
                            // empty policy, shows the no-data text.
                            if (response.isSuccessful() && response.body() != null
                                    && response.body().getStatus() != null && response.body().getStatus().equals(200)
                                    && response.body().getPrivacyPolicy() != null
                                    && !response.body().getPrivacyPolicy().isEmpty())
                            {
                                binding.webViewContainer.setVisibility(View.VISIBLE);
                                // The null base and history URLs make the WebView load the string
                                // as standalone HTML decoded as UTF-8.
                                binding.webView.loadDataWithBaseURL(null, response.body().getPrivacyPolicy(),
                                        "text/html", "UTF-8", null);
                            }
                            else
                                showNoData();
                        }

                        @Override
                        public void onFailure(Call<WebViewResponse> call, Throwable t) {
                            t.printStackTrace();

                            binding.loader.setVisibility(View.GONE);
                            showNoData();
                        }
                    });
        }
        else
        {
            // Only the offline path changes the text; a failed or empty response keeps the
            // layout's own no-data text.
            binding.noDataFound.setText(getResources().getString(R.string.no_internet_connection));
            showNoData();
        }
    }

    private void showNoData()
    {
        // The container is hidden so the WebView and the no-data text are not shown together.
        binding.webViewContainer.setVisibility(View.GONE);
        binding.noDataFound.setVisibility(View.VISIBLE);
    }
}
