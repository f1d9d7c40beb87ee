/*
 * Result screen that shows a title and an animated GIF icon, both chosen through intent extras.
 * onCreate reads the extras into fields, inflates the layout and styles it one of two ways
 * depending on IS_UPI. It then has Glide load the GIF, set its loop count from loopCount and
 * register a SuccessAnimationCallback on it.
 */
package com.meltelix.elvevio.wibmouicomponents.statusscreen;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meltelix.elvevio.wibmouicomponents.UiUtil;
import com.elvevio.walletsdk.R;

import app.binding.ActionCardBinding;

public class SuccessActivity extends AppCompatActivity {

    public ActionCardBinding binding;
    public boolean isUpi;
    /**
     * How many times the GIF plays; it stays 1 unless EXTRA_LOOP_COUNT is present and non-zero.
     */
    public int loopCount = 1;
    public int iconResId = R.raw.success;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        String title = "Query Raised!";
        if (intent != null) {
            if (getIntent().getStringExtra("EXTRA_SUCCESS_TEXT") != null) {
                title = getIntent().getStringExtra("EXTRA_SUCCESS_TEXT");
            }
            // Zero is both the lookup default and a value a caller could send, so an explicit 0
            // also leaves loopCount at 1.
            if (getIntent().getIntExtra("EXTRA_LOOP_COUNT", 0) != 0) {
                loopCount = getIntent().getIntExtra("EXTRA_LOOP_COUNT", 0);
            }
            if (getIntent().getBooleanExtra("IS_UPI", false)) {
                isUpi = true;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().hide();
                }
            }
            if (getIntent().hasExtra("ICON_ID")) {
                iconResId = getIntent().getIntExtra("ICON_ID", R.raw.success);
            }
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_success_ui);
        // UPI mode is fullscreen with no action bar, renders the title as HTML and forces the
        // action button visible; otherwise the title is plain text, and the background and status
        // bar come from UiUtil.
        if (isUpi) {
            binding.titleText.setText(Html.fromHtml(title));
            binding.actionButton.setVisibility(View.VISIBLE);
        } else {
            UiUtil.applyBackground(this, binding.contentLayout);
            UiUtil.applyStatusBarColor(this);
            binding.titleText.setText(title);
        }
        binding.actionButton.setOnClickListener(view -> {
            finish();
        });

        // Skipping the memory cache makes each visit decode a fresh GifDrawable, and SIZE_ORIGINAL
        // keeps the GIF's own pixel size instead of scaling it to the view.
        Glide.with(this)
                .asGif()
                .load(iconResId)
                .skipMemoryCache(true)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .listener(new RequestListener<GifDrawable>() {
                  @Override
                  public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                      resource.setLoopCount(loopCount);
                      // Register the AnimationCallback to handle animation loop completion
                      resource.registerAnimationCallback(new SuccessAnimationCallback(this));
                      // Returning false lets Glide still hand the drawable to the view target,
                      // which starts it after the loop count here is set.
                      return false;
                  }

                  @Override
                  public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                      // Returning false leaves failure handling to Glide; no error drawable is set
                      // here.
                      return false;
                  }
              })
                .into(binding.iconView);
    }
}
