/*
 * Shows a monthly check-in calendar in which a ViewFlipper holds one seven-column GridView backed
 * by a CalendarAdapter. The previous and next handlers build a fresh grid and adapter for the
 * changed month offset, animate the new grid in and drop the old one. The offset is static, so it
 * outlives the activity within the process and onCreate reopens at the last offset used. The
 * check-in button calls /users/checkin through ApiClient with a SignInCallback. updateSignInButton
 * sets the button's text, clickability and background from SignInDao's answer for today.
 */
package com.dralera.android.calendar;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.drawable.RoundedBackgroundDrawable;
import com.dralera.android.log.AppLogger;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.web.ApiClient;
import com.telvivia.tifenapp.R;

public class CalendarActivity extends BaseActivity {

    /**
     * Static, so the offset passed to CalendarAdapter persists across instances; the next and
     * previous handlers change it by one.
     */
    private static int monthOffset = 0;
    @InjectView(R.id.prevMonth)
    View prevMonth;
    @InjectView(R.id.nextMonth)
    View nextMonth;
    @InjectView(R.id.currentMonth)
    TextView currentMonth;
    @InjectView(R.id.calendar_toolbar)
    Toolbar mToolBar;
    @InjectView(R.id.flipper)
    ViewFlipper flipper;
    @InjectView(R.id.signin_status)
    TextView signIn;
    @InjectView(R.id.login_status)
    TextView loginStatus;
    @InjectView(R.id.ncedge)
    View ncedge;
    @InjectView(R.id.calendar_header)
    View calendarHeader;
    @InjectView(R.id.dashview)
    View dashview;
    @InjectView(R.id.content_layout)
    View content_layout;
    @InjectView(R.id.loading_spinner)
    View loading_spinner;

    /**
     * Built in onCreate before the first grid, since the touch listener set in createGridView
     * reads it on every event.
     */
    private GestureDetector gestureDetector = null;
    CalendarAdapter calendarAdapter = null;
    private GridView gridView = null;
    private int baseYear = 0;
    private int baseMonth = 0;

    /**
     * Time.month is zero-based, so adding 1 gives a value from 1 to 12; for example, month 2
     * becomes baseMonth 3.
     */
    public CalendarActivity() {
        Time time = new Time();
        time.setToNow();
        baseYear = time.year;
        baseMonth = time.month + 1;
    }

    void switchContentView(boolean fixView2Show) {
        View fixIn;
        View fixOut;
        // true makes content_layout the incoming view and loading_spinner the outgoing one, and
        // false reverses them; ContentSwitchTask receives the pair.
        if (fixView2Show) {
            fixIn = content_layout;
            fixOut = loading_spinner;
        } else {
            fixIn = loading_spinner;
            fixOut = content_layout;
        }

        post(new ContentSwitchTask(this, fixIn, fixOut));

    }

    @OnClick(R.id.signin_status)
    public void signInClick(View view) {
        switchContentView(true);
        AppLogger.logAction("personcentre",
                "启动",
                "签到享特权-点击");
        // SignInCallback gets this activity and a label naming the endpoint; the second argument
        // to ApiClient.get is null.
        ApiClient.get("/users/checkin", null,
                new SignInCallback(this, "(/users/checkin)"));
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // Injection must follow setContentView, because findRequiredView looks the ids up in the
        // inflated layout and fails on any that are missing.
        ButterKnife.inject(this);

        // setSupportActionBar runs first so that getSupportActionBar on the next line returns this
        // toolbar instead of null.
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("签到");
        // Starts with the loading spinner as the incoming view.
        switchContentView(false);
        mToolBar.setLogoDescription("签到");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

        // The login prompt is shown only when the user is not authenticated.
        loginStatus.setVisibility(UserSession.isAuthenticated() ? View.GONE : View.VISIBLE);

        // 6 dp is converted to pixels for the screen density, for example 12 px at density 2.0.
        // The value goes to EdgeShape and, truncated to int, becomes the first two radii of the
        // header drawable.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        ShapeDrawable sd = new ShapeDrawable(new EdgeShape(this, radius));
        ncedge.setBackgroundDrawable(sd);

        RoundedBackgroundDrawable drawable = new RoundedBackgroundDrawable((int)radius, (int)radius, 0, 0,
                false,Color.parseColor("#00BFFF"));
        calendarHeader.setBackgroundDrawable(drawable);

        float radius_2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        ShapeDrawable sd_2 = new ShapeDrawable(new DashLineShape(this, radius_2));
        dashview.setBackgroundDrawable(sd_2);

        // INVISIBLE hides the month arrows while keeping their space in the layout.
        prevMonth.setVisibility(View.INVISIBLE);
        nextMonth.setVisibility(View.INVISIBLE);

        updateSignInButton();

        gestureDetector = new GestureDetector(this, new CalendarGestureListener(this));
        // Removes any children declared in the layout, so the flipper holds only the grid added
        // below.
        flipper.removeAllViews();
        calendarAdapter = new CalendarAdapter(this, monthOffset, baseYear, baseMonth);
        createGridView();
        // The grid has seven columns, so count / 7 gives the number of rows, and each row gets 41
        // dp. For example, 42 cells give 6 rows and a 246 dp flipper.
        int rows = calendarAdapter.getCount() / 7;
        ViewGroup.LayoutParams params = flipper.getLayoutParams();
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 41 * rows,
                getResources().getDisplayMetrics());
        flipper.setLayoutParams(params);
        gridView.setAdapter(calendarAdapter);
        flipper.addView(gridView, 0);
        updateMonthTitle();
    }

    final void updateSignInButton() {
        boolean signedToday = SignInDao.isSignedToday();
        signIn.setText(signedToday ? "明日再来" : "签到享特权");
        // Once today is recorded as signed, the label changes, the button stops taking clicks and
        // the signed background color is used instead of the unsigned one.
        signIn.setClickable(!signedToday);
        RoundedBackgroundDrawable drawable = null;
        if (signedToday) {
            drawable = new RoundedBackgroundDrawable((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                    getResources().getDisplayMetrics()), false, Color.parseColor("#FFBBBBBB"));
        } else drawable = new RoundedBackgroundDrawable((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics()), false, Color.parseColor("#FFFE6D3F"));
        signIn.setTextColor(Color.WHITE);
        // View.setBackground exists from API 16 onward, so older releases fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT > 15) {
            signIn.setBackground(drawable);
        } else {
            signIn.setBackgroundDrawable(drawable);
        }
    }


    @OnClick(R.id.nextMonth)
    public void enterNextMonth(View view) {
        // A new grid is created for each month instead of reusing the displayed one, so the old
        // grid can slide out while the new one slides in.
        createGridView();
        monthOffset++;
        calendarAdapter = new CalendarAdapter(this, monthOffset, baseYear, baseMonth);
        // Height is recomputed because the new adapter's count may give a different number of
        // rows.
        int rows = calendarAdapter.getCount() / 7;
        ViewGroup.LayoutParams params = flipper.getLayoutParams();
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 41 * rows,
                getResources().getDisplayMetrics());
        flipper.setLayoutParams(params);
        gridView.setAdapter(calendarAdapter);
        updateMonthTitle();
        // The new grid is appended after the current one so showNext moves to it. Removing index 0
        // then drops the old grid, leaving one child in the flipper.
        flipper.addView(gridView, flipper.getChildCount());
        flipper.setInAnimation(AnimationUtils.loadAnimation(
                CalendarActivity.this, R.anim.slide_in_left));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(
                CalendarActivity.this, R.anim.slide_out_left));
        flipper.showNext();
        flipper.removeViewAt(0);
    }

    @OnClick(R.id.prevMonth)
    public void enterPrevMonth(View view) {
        createGridView();
        // Same steps as enterNextMonth, but the offset decreases and the right-slide animations
        // are used.
        monthOffset--;
        calendarAdapter = new CalendarAdapter(this, monthOffset, baseYear, baseMonth);
        int rows = calendarAdapter.getCount() / 7;
        ViewGroup.LayoutParams params = flipper.getLayoutParams();
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 41 * rows,
                getResources().getDisplayMetrics());
        flipper.setLayoutParams(params);
        gridView.setAdapter(calendarAdapter);
        updateMonthTitle();
        flipper.addView(gridView, flipper.getChildCount());
        flipper.setInAnimation(AnimationUtils.loadAnimation(
                CalendarActivity.this, R.anim.slide_in_right));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(
                CalendarActivity.this, R.anim.slide_out_right));
        // With two children, showPrevious from index 0 wraps to the last child, which is the new
        // grid, and index 0 is then removed.
        flipper.showPrevious();
        flipper.removeViewAt(0);
    }


    public void updateMonthTitle() {
        StringBuffer textDate = new StringBuffer();
        // The title comes from the adapter's selected day, so it follows the adapter built for the
        // current offset. The text is the year, a year marker, the month, a month marker and a
        // tab.
        Day day = calendarAdapter.getSelectedDay();
        textDate.append(day.year).append("年").append(day.month).append("月").append("\t");
        currentMonth.setText(textDate);
    }

    private void createGridView() {
        gridView = new GridView(this);
        // Seven columns, which the count / 7 row calculation relies on.
        gridView.setNumColumns(7);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        // A transparent selector removes the pressed or selected highlight on day cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVerticalSpacing(1);
        gridView.setHorizontalSpacing(1);
        gridView.setOnItemClickListener(new DayClickListener(this));
        gridView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
        );
        gridView.requestDisallowInterceptTouchEvent(true);
        // the grid hands its touches to gestureDetector: a fling turns the month
        gridView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }
}
