/*
 * Shows the rating prompt: a row of tappable stars, a pulsing five-star icon with small stars
 * bursting out of it, and buttons to rate now, rate later or close. show wires up the views and
 * marks the prompt as shown in preferences. After 200 ms it creates the burst stars and starts the
 * pulse loop, which posts itself again every 2000 ms while the dialog is showing. Tapping a star
 * sets rating to the tap index plus one and submits at once: five opens the store page for this
 * package, and anything lower opens FeedbackDialog. Rate now submits whatever rating holds, which
 * is 0 until a star is tapped.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.vo.PrefKeys;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class RateUsDialog extends BaseDialog {

    final String tag = "DialogRateUs";
    LinearLayout   starContainer;
    TextView defaultTitle;
    RelativeLayout container;
    /**
     * Chosen star count, 1 to 5 after a tap. It stays 0 until a tap, and submitRating treats 0
     * like any other value below 5.
     */
    int rating;

    /**
     * rateStar is the pulsing icon from the layout. The six burst stars are built in code by
     * createBurstStars and are null until its delayed run.
     */
    ImageView rateStar, burstStar1, burstStar2, burstStar3, burstStar4, burstStar5, burstStar6;

    public RateUsDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(context).inflate(R.layout.dialog_rate_us, null);
    }

    /**
     * Replaces the base setup with show(false), which runs the base setupViews itself first, so a
     * caller of setupViews gets the full rating prompt.
     */
    @Override
    public void setupViews(){
        show(false);
    }

    public void show(boolean hasShowRateUs) {
        super.setupViews();

        // With no dialog there is nothing to wire, so nothing is logged or stored either.
        if (getDialog() == null) {
            return;
        }
        EventLogger.logEvent("RATE_DLG_DISPLAY");

        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        // The flag is written as soon as the prompt is displayed, not when the user rates.
        SPUtils.getInstance().put(PrefKeys.hasShowedRate, true);

        container = contentView.findViewById(R.id.rl_container);
        // The width is 90% of the screen width in pixels, truncated: a 1080 px wide screen gives
        // 972 px.
        container.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f);

        TextView tvTitle = contentView.findViewById(R.id.tv_title_0);
        tvTitle.setText(DialogLauncher.getAppTitle(R.string.rate_title));

        TextView tvSubTitle = contentView.findViewById(R.id.tv_rate5);
        tvSubTitle.setText(DialogLauncher.getAppTitle(R.string.rate_sub_title));

        rateStar = contentView.findViewById(R.id.img_rate_5);
        contentView.findViewById(R.id.img_close).setOnClickListener(v -> dismissDialog());

        ImageView imgFace = contentView.findViewById(R.id.img_face);
        defaultTitle = contentView.findViewById(R.id.tv_default_title);
        TextView defaultTitle1 = contentView.findViewById(R.id.tv_default_title_1);
        TextView defaultTitle2 = contentView.findViewById(R.id.tv_default_title_2);
        // The default title text is split on line breaks across up to three TextViews, one line
        // each. With "A\nB" the first shows A, the second shows B, and the third keeps its layout
        // text.
        String[] defaultStrings = defaultTitle.getText().toString().split("[\n]");
        if (defaultStrings.length > 0) {
            defaultTitle.setText(defaultStrings[0]);
        }

        if (defaultStrings.length > 1) {
            defaultTitle1.setText(defaultStrings[1]);
        }

        if (defaultStrings.length > 2) {
            defaultTitle2.setText(defaultStrings[2]);
        }

        LinearLayout llTitle = contentView.findViewById(R.id.ll_title);
        TextView tvTitle1 = contentView.findViewById(R.id.tv_title);
        TextView tvTitle2 = contentView.findViewById(R.id.tv_subtitle);
        starContainer = contentView.findViewById(R.id.ll_rate_container);

        ImageView closeButton = contentView.findViewById(R.id.img_close);
        int count = 0;
        // Only ImageView children are numbered, so the tags run 0, 1, 2 and so on over the stars
        // even if other views sit between them. Each tag is the zero-based star index that the
        // click listener reads back.
        for (int i = 0; i < starContainer.getChildCount(); i++) {
            View v = starContainer.getChildAt(i);
            if (v instanceof ImageView) {
                v.setTag(count++);
                v.setOnClickListener(createRatingClickListener());
            }
        }

        // On screens narrower than 540 px, every star is forced to 24 dp wide.
        if (context.getResources().getDisplayMetrics().widthPixels < 540) {
            int size = Utility.dip2px(context, 24);
            for (int i = 0; i < starContainer.getChildCount(); i++) {
                View v = starContainer.getChildAt(i);
                if (v instanceof ImageView) {
                    v.getLayoutParams().width = size;
                }
            }
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RateUsDialog.this.dismissDialog();
                }
            });
        }

        // Rate now submits the current rating without needing a star tap first.
        TextView rateNow = contentView.findViewById(R.id.tv_rate_now);
        if (rateNow != null) {
            rateNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitRating();
                }
            });
        }

        TextView rateLater = contentView.findViewById(R.id.tv_rate_later);
        if (rateLater != null) {
            rateLater.setOnClickListener(v -> dismissDialog());
        }

        // The delay gives the dialog time to lay out, because createBurstStar reads rateStar's
        // window position and measured width. createBurstStars must run before pulseRateStar,
        // since the pulse animates the six burst star fields.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                createBurstStars();
                pulseRateStar();
            }
        }, 200);
    }

    /**
     * 5星的动画
     */
    private void pulseRateStar() {
        // Once the dialog is gone, the pulse stops and posts no next call.
        if (!dialog.isShowing()) {
            return;
        }
        // The star grows to 116% around its centre over 300 ms. A repeat count of 1 plays it
        // twice, 600 ms in all, well inside the 2000 ms period.
        ScaleAnimation growSmallAnim = new ScaleAnimation(1.0f, 1.16f,
                1.0f, 1.16f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        growSmallAnim.setDuration(300);
        growSmallAnim.setRepeatCount(1);
        rateStar.clearAnimation();
        rateStar.startAnimation(growSmallAnim);
        // Each call posts the next call 2000 ms later, so the pulse and the burst repeat on that
        // period while the dialog shows.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                pulseRateStar();
            }
        }, 2000);


        int animationDistance = Utility.dip2px(context, 26);
        AnimationSet animationSet1 = new AnimationSet(true);
        AnimationSet animationSet2 = new AnimationSet(true);
        AnimationSet animationSet3 = new AnimationSet(true);
        AnimationSet animationSet4 = new AnimationSet(true);
        AnimationSet animationSet5 = new AnimationSet(true);
        AnimationSet animationSet6 = new AnimationSet(true);
        // All six burst stars are made visible at the start of each burst, and each one's
        // translate listener hides it again when its own movement ends.
        burstStar1.setVisibility(View.VISIBLE);
        burstStar2.setVisibility(View.VISIBLE);
        burstStar3.setVisibility(View.VISIBLE);
        burstStar4.setVisibility(View.VISIBLE);
        burstStar5.setVisibility(View.VISIBLE);
        burstStar6.setVisibility(View.VISIBLE);
        // One grow animation and one fade-in animation, both 600 ms, are shared by all six sets.
        // Each star scales from nothing to full size around its centre while its alpha rises from
        // 0 to 0.4.
        ScaleAnimation growAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        int gap = 600;
        growAnim.setDuration(gap);
        animationSet1.addAnimation(growAnim);
        animationSet2.addAnimation(growAnim);
        animationSet3.addAnimation(growAnim);
        animationSet4.addAnimation(growAnim);
        animationSet5.addAnimation(growAnim);
        animationSet6.addAnimation(growAnim);
        AlphaAnimation alphaAnim = new AlphaAnimation(0f, 0.4f);
        alphaAnim.setDuration(gap);
        animationSet1.addAnimation(alphaAnim);
        animationSet2.addAnimation(alphaAnim);
        animationSet3.addAnimation(alphaAnim);
        animationSet4.addAnimation(alphaAnim);
        animationSet5.addAnimation(alphaAnim);
        animationSet6.addAnimation(alphaAnim);

        // Each star drifts in its own direction, with durations staggered by 100 ms from 600 to
        // 1100 ms. Star 1 moves 20 dp right and 10 dp up over 600 ms.
        TranslateAnimation translationAnim1 = new TranslateAnimation(
                0,
                Utility.dip2px(context, 20),
                0,
                -Utility.dip2px(context, 10));
        translationAnim1.setDuration(gap);
        translationAnim1.setFillAfter(true);
        translationAnim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                burstStar1.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet1.addAnimation(translationAnim1);
        burstStar1.startAnimation(animationSet1);

        // Star 2 rises 16 dp over 700 ms.
        TranslateAnimation translationAnim2 = new TranslateAnimation(
                0,
                0,
                0,
                -Utility.dip2px(context, 16));
        translationAnim2.setDuration(gap + 100);
        translationAnim2.setFillAfter(true);
        translationAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                burstStar2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet2.addAnimation(translationAnim2);
        burstStar2.startAnimation(animationSet2);

        // Star 3 moves 20 dp left over 800 ms.
        TranslateAnimation translationAnim3 = new TranslateAnimation(
                0,
                -Utility.dip2px(context, 20),
                0,
                0);
        translationAnim3.setDuration(gap + 200);
        translationAnim3.setFillAfter(true);
        translationAnim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                burstStar3.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet3.addAnimation(translationAnim3);
        burstStar3.startAnimation(animationSet3);

        // Star 4 moves 28 dp right over 900 ms.
        TranslateAnimation translationAnim4 = new TranslateAnimation(
                0,
                Utility.dip2px(context, 28),
                0,
                0);
        translationAnim4.setDuration(gap + 300);
        translationAnim4.setFillAfter(true);
        translationAnim4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                burstStar4.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet4.addAnimation(translationAnim4);
        burstStar4.startAnimation(animationSet4);

        // Star 5 moves 16 dp left and 20 dp down over 1000 ms.
        TranslateAnimation translationAnim5 = new TranslateAnimation(
                0,
                -Utility.dip2px(context, 16),
                0,
                Utility.dip2px(context, 20));
        translationAnim5.setDuration(gap + 400);
        translationAnim5.setFillAfter(true);
        translationAnim5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                burstStar5.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet5.addAnimation(translationAnim5);
        burstStar5.startAnimation(animationSet5);

        // Star 6 moves 20 dp right and 20 dp down over 1100 ms, the longest of the six, so the
        // whole burst ends before the next pulse, which comes 2000 ms after this one started.
        TranslateAnimation translationAnim6 = new TranslateAnimation(
                0,
                Utility.dip2px(context, 20),
                0,
                Utility.dip2px(context, 20));
        translationAnim6.setDuration(gap + 500);
        translationAnim6.setFillAfter(true);
        translationAnim6.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                burstStar6.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet6.addAnimation(translationAnim6);
        burstStar6.startAnimation(animationSet6);

    }

    /**
     * Each call adds six more views to container, all placed at the same starting point.
     */
    private void createBurstStars() {
        burstStar1 = createBurstStar();
        burstStar2 = createBurstStar();
        burstStar3 = createBurstStar();
        burstStar4 = createBurstStar();
        burstStar5 = createBurstStar();
        burstStar6 = createBurstStar();
    }

    /**
     * Builds one hidden 10 dp star, placed by margins at rateStar's window location plus 30% of
     * its measured width across and 33% down. With rateStar at (100, 400) and 60 px wide, the
     * margins are 118 and 419.
     */
    private ImageView createBurstStar() {
        int[] location = new int[2];
        rateStar.getLocationInWindow(location);

        int size = Utility.dip2px(context, 10);
        int rateFiveStarSize = rateStar.getMeasuredWidth();
        ImageView star = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.leftMargin = (int) (location[0] + rateFiveStarSize * 0.3f);
        layoutParams.topMargin = (int) (location[1] + rateFiveStarSize * 0.33f);
        star.setLayoutParams(layoutParams);
        star.setVisibility(View.GONE);
        star.setImageResource(R.mipmap.ic_star_fill);
        container.addView(star);
        return star;
    }

    private View.OnClickListener createRatingClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the zero-based star index assigned in show.
                int rating = Utility.getSafeInt32(v.getTag());
                setRating(rating);
            }
        };
    }

    /**
     * Fills the stars up to and including child index i, greys the rest, then submits straight
     * away. Tapping the third star (tag 2) sets rating to 3, fills children 0 to 2 and opens
     * feedback.
     */
    private void setRating(int i) {
        rating = i + 1;
        for (int count = 0; count < starContainer.getChildCount(); count++) {
            View v = starContainer.getChildAt(count);
            if (v instanceof ImageView) {
                ImageView star = (ImageView) starContainer.getChildAt(count);
                if (count <= i) {
                    star.setImageResource(R.mipmap.ic_star_fill);
                } else {
                    star.setImageResource(R.mipmap.ic_star_gray);
                }
            }
        }
        submitRating();
    }

    private void submitRating() {
        // Only a full five goes to the store. Ratings 0 to 4 all lead to the feedback dialog.
        if (rating == 5) {
            // Records that the five-star path was taken before the app is left.
            SPUtils.getInstance().put(PrefKeys.fiveStarClickedKey, true);
            dialog.dismiss();
            final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
            // The market: scheme opens a store app. If no activity handles it, the web store page
            // for the same package is tried, and an exception there is swallowed.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                } catch (Exception e) {
                }
            }
        } else {
            dialog.dismiss();
            // FeedbackDialog is set up right after this dialog is dismissed.
            FeedbackDialog feedbackDialog = new FeedbackDialog(context);
            feedbackDialog.setupViews();
        }
    }
}
