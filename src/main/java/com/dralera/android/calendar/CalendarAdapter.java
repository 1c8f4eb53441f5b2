/*
 * Supplies a month grid of day cells to an Android adapter view, with the previous month's last
 * days and the next month's first days padding the grid to whole weeks. updateMonth asks
 * MonthCalculator for the month length, the weekday offset of day one and the previous month's
 * length, sizes the grid at 35 or 42 cells, and has fillDays build one Day per cell. getView then
 * colours each cell by whether it belongs to the shown month, is today, or has a sign-in row in
 * SignInDao. The days array is filled only by updateMonth, so the month constructor or an explicit
 * updateMonth call must come before the adapter is used.
 */
package com.dralera.android.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.util.Logger2;
import com.telvivia.tifenapp.R;

public class CalendarAdapter extends BaseAdapter {

    /**
     * Length of the shown month; with firstWeekdayOffset it bounds the cells that belong to that
     * month.
     */
    private int daysInMonth = 0;
    /**
     * Number of leading cells taken by the previous month, as returned by getWeekdayOfFirstDay;
     * day one of the shown month sits at this index.
     */
    private int firstWeekdayOffset = 0;
    /**
     * Length of the previous month, used to number the leading cells.
     */
    private int prevMonthDays = 0;
    private Day[] days;
    /**
     * Set only by the month constructor, to the resolved year and month.
     */
    private Day selectedDay;
    private Day today;
    private Context context;
    private MonthCalculator calculator = null;
    private DayInfoProvider dayInfo = null;

    
    private Drawable todayBackground;
    private Drawable signedBackground;
    private final int normalTextColor = Color.parseColor("#FF666666");
    private final int otherMonthTextColor = Color.parseColor("#FFBBBBBB");
    private final int todayTextColor = Color.parseColor("#FF00BFFF");
    
    public CalendarAdapter(Context context, int monthOffset, int year, int month) {
        this(context);
        // 按月份偏移换算出目标年月
        int newMonth = month + monthOffset;
        // Positive results wrap every twelve months, and an exact multiple of twelve means
        // December of the earlier year: month 10 with offset 14 gives 24, so year+1 and month 12,
        // while a result of 13 gives year+1 and month 1.
        if (newMonth > 0) {
            if (newMonth % 12 == 0) {
                year += newMonth / 12 - 1;
                newMonth = 12;
            } else {
                year += newMonth / 12;
                newMonth = newMonth % 12;
            }
        } else if (newMonth <= 0) {
            // At or below zero a year is borrowed. Example: month 1 with offset -2 gives -1, so year-1
            // and month 11.
            year -= 1;
            // Java's remainder keeps the sign, so -13 gives year-2 (one borrowed plus -13/12 = -1)
            // and month -1+12 = 11, while zero gives month 12 of the previous year.
            year += newMonth / 12;
            newMonth = newMonth % 12 + 12;
            if (newMonth % 12 == 0) {
            }
        }

        if (selectedDay == null) {
            selectedDay = new Day();
        }
        selectedDay.year = year;
        selectedDay.month = newMonth;
        updateMonth(year, newMonth);
    }
    
    public CalendarAdapter(Context context) {
        this.context = context;
        this.calculator = new MonthCalculator();
        this.dayInfo = new DayInfoProvider();
        final Time time = new Time();
        time.setToNow();
        today = new Day();
        today.year = time.year;
        // android.text.format.Time counts months from zero, so one is added to match the one-based
        // months used by Day and the sign-in keys.
        today.month = time.month + 1;
        today.dayOfMonth = time.monthDay;
        
        // Converts 15 dp to pixels for the current screen; this size is passed to both cell
        // background shapes.
        final float r = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15, this.context.getResources().getDisplayMetrics());
        todayBackground = new ShapeDrawable(new TodayShape(this, r));
        signedBackground = new ShapeDrawable(new SignedShape(this, r));
	}
    

	/**
	 * Caches the cell's TextView so recycled views skip the lookup; getView stores it as the
	 * view's tag.
	 */
	static class ViewHolder {
        @InjectView(R.id.daydesc) TextView dayTV;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@Override
	public int getCount() {
		// Requires updateMonth to have run, because days is null until then.
		return days.length;
	}

	public Day getDay(int position) {
        return days[position];
	}

    @Override
    public Object getItem(int position) {
        return getDay(position);
    }
    
	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder;
        // A recycled view carries the holder that was set as its tag when it was first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
        	convertView = LayoutInflater.from(this.context).inflate(R.layout.calendar_item, parent,false);
    		holder = new ViewHolder(convertView);
			convertView.setTag(holder);
        }
        final Day day = days[position];
        boolean issigned = isSignedIn(day);
        holder.dayTV.setText(String.valueOf(day.dayOfMonth));
        // Cells from firstWeekdayOffset to firstWeekdayOffset + daysInMonth - 1 are the shown
        // month; an offset of 3 with 30 days covers positions 3 to 32.
        if (position < daysInMonth + firstWeekdayOffset
                && position >= firstWeekdayOffset) {
        	holder.dayTV.setTextColor(normalTextColor);
        	if(position % 7 == 6 || position % 7 == 0) {
        		//TODO 星期天
        	}
        	// A signed-in day below overrides this colour with white text on todayBackground.
        	if(today.equals(day)) {
        		holder.dayTV.setTextColor(todayTextColor);
        	}
        	if(issigned) {
        		holder.dayTV.setBackgroundDrawable(todayBackground);
        		holder.dayTV.setTextColor(Color.WHITE);
        	}
        } else {
        	// Padding days from neighbouring months are greyed, but a signed-in one still gets
        	// signedBackground and white text.
        	holder.dayTV.setTextColor(otherMonthTextColor);
        	if(issigned) {
        		holder.dayTV.setBackgroundDrawable(signedBackground);
        		holder.dayTV.setTextColor(Color.WHITE);
        	} 
        }
        return convertView;
    }

    public Day getSelectedDay() {
        return selectedDay;
    }

 
    public void updateMonth(final int year, final int month) {
    	// The leap-year flag of the shown year is also used for the previous month's length.
    	boolean leapYear = calculator.isLeapYear(year);
        daysInMonth = calculator.getDaysOfMonth(leapYear, month);//该月的天数
        firstWeekdayOffset = calculator.getWeekdayOfFirstDay(year, month);//该月第一天
        prevMonthDays = calculator.getDaysOfMonth(leapYear, month - 1);//上月天数
        Logger2.d("dayOfWeek:"+firstWeekdayOffset);
        // Five weeks suffice unless the offset plus the month length passes 35; an offset of 5
        // with 31 days needs 36 cells, so six weeks (42 cells) are used.
        if (firstWeekdayOffset + daysInMonth <= 35) {
            days = new Day[35];
        } else {
            days = new Day[42];
        }
        fillDays(year, month);
    }
    
    
    private void fillDays(int year, int month) {
        // Running day number for the next month's cells, starting at 1 after the shown month ends.
        int dico = 1;
        for (int i = 0; i < days.length; i++) {
            final Day day = new Day();
            day.year = year;
            if (i < firstWeekdayOffset) {
            	// Leading cells count up to the previous month's last day; 30 days with an offset
            	// of 3 give 28, 29 and 30.
            	int _prev = prevMonthDays - firstWeekdayOffset + 1;
                day.info = dayInfo.getDayInfo(year, month - 1, i + _prev, false);
                day.dayOfMonth = _prev + i;
                // January's leading cells belong to December of the previous year.
                if (month == 1) {
                    day.year =  year - 1;
                    day.month = 12;
                } else {
                    day.month = month - 1;
                }
            } else if (i < daysInMonth + firstWeekdayOffset) {
                day.info = dayInfo.getDayInfo(year, month, i - firstWeekdayOffset + 1, false);
                day.dayOfMonth = i - firstWeekdayOffset + 1;
                day.month = month;
            } else {
                day.info = dayInfo.getDayInfo(year, month + 1, dico, false);
                day.dayOfMonth = dico;
                // December's trailing cells belong to January of the next year.
                if (month == 12) {
                    day.year = year + 1;
                    day.month = 1;
                } else {
                    day.month = month + 1;
                }
                dico++;
            }
            days[i] = day;
        }
    }
    
    /**
     * 判断某天是否签过
     */
    public boolean isSignedIn(final Day day) {
    	if(day == null) return false ;
    	// Builds the integer key used by the signin table, year*10000 + month*100 + day, so month
    	// 3 day 7 adds 307 to the year part.
    	return SignInDao.isSignedIn(day.year * 10000 + day.month * 100 + day.dayOfMonth);
    }
    
    //上个月， 本月 ，下个月 中本月第一天的position
    public int getFirstDayPosition() {
    	// Adds one row of seven to the offset, so callers compare against positions shifted by a
    	// week, as DayClickListener does.
    	return 7 + firstWeekdayOffset;
    }
    
    //上个月 本月 下个月 中本月最后一天的position
    public int getLastDayPosition() {
    	// Uses the same shifted scale: the shown month's last cell index plus seven.
    	return 7 + firstWeekdayOffset + daysInMonth - 1;
    }

}
