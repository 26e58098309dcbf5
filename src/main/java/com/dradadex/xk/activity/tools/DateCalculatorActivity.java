/*
 * Runs two date tools on one screen: the day count between a start and an end date, and the date
 * reached by adding a typed number of days to a chosen date. Each date picker writes the chosen
 * date as text into a view, then at once re-runs the calculation that reads that view, so the text
 * views are the only state shared between the handlers. Listener classes built with an integer
 * code reach the private handlers through the static dispatch methods. The text is turned back
 * into dates with SimpleDateFormat, and any parse or input failure hides the matching result view.
 */
package com.dradadex.xk.activity.tools;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ViewTransitions;
import com.dradadex.app.ToolTextWatcher;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityDateCalculatorBinding;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateCalculatorActivity extends BaseActivity<ActivityDateCalculatorBinding> {

  /**
   * The start and end dates are read back from the text the date-set handlers wrote. If either
   * parse fails, the date stays null, and Calendar.setTime(null) throws inside the outer try. So
   * the result is shown only when both views parse.
   */
  @SuppressLint("")
  private void calculateDays() {
    try {
      // Parsing works only when the view text matches this pattern. The text is built by the
      // date-set handlers, which use their own DecimalFormat pieces.
      SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("",105));

      Date startDate = null;
      try {
        startDate = sdf.parse(String.valueOf(binding.textview1.getText()));
      } catch (ParseException e) {
        e.printStackTrace();
      }
      Date endDate = null;
      try {
        endDate = sdf.parse(String.valueOf(binding.textview2.getText()));
      } catch (ParseException e) {
        e.printStackTrace();
      }

      // Both calendars use the default time zone, so the millisecond difference includes any zone
      // offset change between the two dates.
      Calendar gcal1 = new GregorianCalendar();
      Calendar gcal2 = new GregorianCalendar();

      gcal1.setTime(startDate);
      gcal2.setTime(endDate);
      // Whole days, rounded: a span across a daylight-saving change is an hour short or long
      long diffMilis = gcal2.getTimeInMillis() - gcal1.getTimeInMillis();
      // The result is a long from Math.round stored as a double, so the text shows a trailing
      // ".0". For example, 2,592,000,000 ms / 86,400,000 = 30.0. An end date before the start
      // gives a negative count, such as -3.0.
      double days = Math.round(diffMilis / (24 * 60 * 60 * 1000.0));
      // The transition must begin before the visibility change so the change is animated.
      TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
      binding.textview3.setVisibility(View.VISIBLE);
      binding.textview3.setText(stringDecrypt("",105) + days + stringDecrypt("",105));
    } catch (Exception e) {
      ViewTransitions.animate(binding.getRoot());
      binding.textview3.setVisibility(View.GONE);
    }
  }

  @SuppressLint("")
  private void runAddDays() {
    // This uses a fixed Locale.CHINA, while calculateDays uses the default locale.
    final SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("",105), Locale.CHINA);


    Date startDate = null;
    try {
      startDate = sdf.parse(String.valueOf(binding.textview4.getText()));

      Calendar calendar = Calendar.getInstance();
      calendar.setTime(startDate);
      // An empty or non-numeric day count throws NumberFormatException, which the catch turns into
      // a hidden result. DAY_OF_YEAR addition carries across months and years: 40 days after Dec 1
      // gives Jan 10 of the next year, and a negative count goes back in time.
      calendar.add(Calendar.DAY_OF_YEAR, Integer.parseInt(String.valueOf(binding.textview5.getText())));
      Date newDate = calendar.getTime();
      String sdt = sdf.format(newDate);

      TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
      binding.textview6.setVisibility(View.VISIBLE);
      // The result shows the typed count followed by the computed date.
      binding.textview6.setText(binding.textview5.getText() + stringDecrypt("",105) + sdt);
    } catch (Exception e) {
      e.printStackTrace();
      ViewTransitions.animate(binding.getRoot());
      binding.textview6.setVisibility(View.GONE);
    }
  }

  private void onNavigationClick(View view) {
    onBackPressed();
  }

  /**
   * The arguments are year, zero-based month and day, which is why the month gets +1: picking
   * March 5 passes i1 = 2, written as 3.
   */
  private void onStartDateSet(DatePicker datePicker, int i, int i1, int i2) {
    DecimalFormat mFormat = new DecimalFormat(stringDecrypt("",105));
    binding.textview1
        .setText(
            mFormat.format(i) + stringDecrypt("",105) + mFormat.format(i1 + 1) + stringDecrypt("",105) + mFormat.format(i2));
    calculateDays();
  }

  /**
   * The picker opens preset to today's date. Its result reaches the activity through a
   * DatePickerListener created with code 1.
   */
  private void onOpenStartDatePicker(View view) {
    Calendar c = Calendar.getInstance();
    int startYear = c.get(Calendar.YEAR);
    int startMonth = c.get(Calendar.MONTH);
    int startDay = c.get(Calendar.DAY_OF_MONTH);

    DatePickerDialog startTime =
        new DatePickerDialog(this, new DatePickerListener(this,1), startYear, startMonth, startDay);
    startTime.show();
  }


  /**
   * This is the same formatting as the start date, written to the end-date view, and it also
   * recomputes the day count.
   */
  private void onEndDateSet(DatePicker datePicker, int i, int i1, int i2) {
    DecimalFormat mFormat = new DecimalFormat(stringDecrypt("",105));
    binding.textview2
        .setText(
            mFormat.format(i) + stringDecrypt("",105) + mFormat.format(i1 + 1) + stringDecrypt("",105) + mFormat.format(i2));
    calculateDays();
  }

  private void onOpenEndDatePicker(View view) {
    Calendar d = Calendar.getInstance();
    int endYear = d.get(Calendar.YEAR);
    int endMonth = d.get(Calendar.MONTH);
    int endDay = d.get(Calendar.DAY_OF_MONTH);
    DatePickerDialog endTime =
        new DatePickerDialog(this, new DatePickerListener(this,2), endYear,
            endMonth, endDay);
    endTime.show();
  }

  /**
   * This writes the base date for the add-days tool and re-runs that calculation.
   */
  private void onAddDaysDateSet(DatePicker datePicker, int i, int i1, int i2) {
    DecimalFormat mFormat = new DecimalFormat(stringDecrypt("",105));
    binding.textview4
        .setText(
            mFormat.format(i) + stringDecrypt("",105) + mFormat.format(i1 + 1) + stringDecrypt("",105) + mFormat.format(i2));
    runAddDays();
  }

  private void onOpenAddDaysDatePicker(View view) {
    Calendar c = Calendar.getInstance();
    int startYear = c.get(Calendar.YEAR);
    int startMonth = c.get(Calendar.MONTH);
    int startDay = c.get(Calendar.DAY_OF_MONTH);

    DatePickerDialog startTime =
        new DatePickerDialog(this, new DatePickerListener(this,0), startYear, startMonth, startDay);
    startTime.show();
  }

  /** Decodes a hex-encoded, XOR-chained string constant. **/
  public static String stringDecrypt(String s, int key) {
    try {
    int byteArrLen = s.length() / 2;
    char[] charArr = s.toCharArray();
      byte[] byteArr = new byte[byteArrLen];
      key = key ^ 123;
      // Each pair of characters becomes one byte: the first character's index is the high four
      // bits and the second's is the low four.
      for (int i = 0; i < byteArrLen; i++) {
        int loc = i * 2;
        byteArr[i] = (byte) ((((("").indexOf(charArr[loc]) << 4)) | ("").indexOf(charArr[loc + 1])));
      }
      byteArr[0] ^= 22;
      for (int i = 1; i < byteArrLen; i++) {
        // Each byte is XORed with the already transformed previous byte and the key, so byte i
        // depends on every earlier one. The loop must go upward from index 1.
        byteArr[i] ^= byteArr[i - 1] ^ key;
      }
      return new String(byteArr, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  // Static entry points used by the listener classes
  public static void dispatchAddDaysDateSet(DateCalculatorActivity activity, DatePicker picker, int i, int i1, int i2) {
    activity.onAddDaysDateSet(picker, i, i1, i2);
  }

  public static void dispatchOpenEndDatePicker(DateCalculatorActivity activity, View view) {
    activity.onOpenEndDatePicker(view);
  }

  public static void dispatchEndDateSet(DateCalculatorActivity activity, DatePicker picker, int i, int i1, int i2) {
    activity.onEndDateSet(picker, i, i1, i2);
  }

  public static void dispatchStartDateSet(DateCalculatorActivity activity, DatePicker picker, int i, int i1, int i2) {
    activity.onStartDateSet(picker, i, i1, i2);
  }

  public static void dispatchOpenAddDaysDatePicker(DateCalculatorActivity activity, View view) {
    activity.onOpenAddDaysDatePicker(view);
  }

  public static void dispatchOpenStartDatePicker(DateCalculatorActivity activity, View view) {
    activity.onOpenStartDatePicker(view);
  }

  /**
   * This static overload has the same name as the private method and runs the add-days calculation
   * on the given activity.
   */
  public static void runAddDays(DateCalculatorActivity activity) {
    activity.runAddDays();
  }

  public static void dispatchNavigationClick(DateCalculatorActivity activity, View view) {
    activity.onNavigationClick(view);
  }

  @Override
  public void initActivity(Bundle savedInstanceState) {
    ImmersionBar statusBar = ImmersionBar.with(this);
    statusBar.titleBar(binding.toolbar);
    statusBar.statusBarColor(android.R.color.transparent);
    statusBar.navigationBarColor(R.color.md_theme_background);
    // Dark status-bar text is requested whenever uiMode is anything other than exactly NIGHT_YES
    // combined with TYPE_NORMAL.
    statusBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2f);
    statusBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2f);
    statusBar.init();
    setSupportActionBar(binding.toolbar);
    binding.ctl.setTitle(stringDecrypt("",105));
    binding.ctl.setSubtitle(stringDecrypt("",105));
    // The codes 0 to 3 given to DateCalculatorClickListener separate the toolbar navigation from
    // the three card views.
    binding.toolbar.setNavigationOnClickListener(new DateCalculatorClickListener(this,0));
    binding.cardview1.setOnClickListener(new DateCalculatorClickListener(this,1));
    binding.cardview2.setOnClickListener(new DateCalculatorClickListener(this,2));
    binding.cardview3.setOnClickListener(new DateCalculatorClickListener(this,3));
    // The watcher is attached to the day-count field, which is the field runAddDays parses.
    binding.textview5.addTextChangedListener(new ToolTextWatcher(this,3));
  }

}
