/*
 * Shows one month as a seven-column grid of day cells, one cell per day starting at day 1, under a
 * year-and-month title. initView inflates the layout, starts at the current month and builds the
 * cells through updateCalendar. The left and right buttons move the shown month back or forward,
 * rebuild the grid and report the new month to the listener. setSignData replaces the stored sign
 * records and rebuilds, each cell taking its count from the first record whose time falls on that
 * day. Tapping a cell reports to the listener only when it is today's cell.
 */
package com.example.myapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.example.myapplication.mvvm.model.CarenderData;
import com.example.myapplication.mvvm.view.adapter.ItemListAdapter;
import com.tahxzy.cdniacda.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyCarendar extends FrameLayout {
    public List<MultiItemEntity> listData = new ArrayList<>();
    public RecyclerView rcv;
    /**
     * Shown month is 1-based (1 to 12), unlike Calendar.MONTH, which is why every read of
     * Calendar.MONTH here adds 1.
     */
    public int month = 0;
    public int year = 0;
    public FrameLayout left, right;
    public ItemListAdapter listAdapter;
    public CalendarListener listener;
    public TextView tvTitle;
    /**
     * Sign records held by this view; setSignData copies entries into it rather than keeping the
     * caller's list.
     */
    public List<CarenderData> signData = new ArrayList<>();

    public MyCarendar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    private void previousMonth(View view) {

        // Month 1 minus one gives 0, which wraps to month 12 of the previous year; the grid is
        // rebuilt before the listener is told, and the reported string is the year followed by a
        // two-digit month.
        int newMonth = month-1;
        if (newMonth == 0){
            month = 12;
            year-=1;
            updateCalendar();
            if (listener != null){
                listener.onMonthChanged(year+"12");
            }
        }else {
            month = newMonth;
            updateCalendar();
            if (listener != null){
                // Months below 10 get a leading zero, so month 3 appends "03" after the year.
                if (newMonth >= 10){
                    listener.onMonthChanged(""+year+newMonth);
                }else {
                    listener.onMonthChanged(year+"0"+newMonth);
                }
            }
        }
    }


    private void nextMonth(View view) {

        int newMonth = month+1;
        // Month 12 plus one gives 13, which wraps to month 1 of the next year.
        if (newMonth > 12){
            month = 1;
            year+=1;
            updateCalendar();
            if (listener != null){
                listener.onMonthChanged(year+"01");
            }
        }else {
            month = newMonth;
            updateCalendar();
            if (listener != null){
                if (month >= 10){
                    listener.onMonthChanged(""+year+month);
                }else {
                    listener.onMonthChanged(year+"0"+month);
                }
            }
        }

    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        CarenderData itemData = (CarenderData) adapter.getData().get(position);
        Date today = TimeUtils.getNowDate();
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);
        // Day is compared as text, matching the "" + day form updateCalendar stores, so only
        // today's cell in the shown month triggers onCurrentDay and other taps do nothing.
        if (yearNow == year && monthNow == month && itemData.getDay().equals(""+dayNow)){
            if (listener != null){
                listener.onCurrentDay();
            }
        }
    }

    public void setListener(CalendarListener listener) {
        this.listener = listener;
    }

    // 获取指定年份和月份的天数
    public final int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Rolling DATE back from day 1 wraps within the same month to its last day instead of
        // moving to the previous month, so month 2 of a leap year yields 29.
        cal.roll(Calendar.DATE, -1);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public final void updateCalendar() {
        Date today = TimeUtils.getNowDate();
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);

        // Needs tvTitle and listAdapter already set, so it can only run after initView has found
        // and created them.
        tvTitle.setText(year+"年"+month+"月");
        int days = getDaysInMonth(year, month);
        listData.clear();
        // Each rebuild clears listData and adds one entry per day in order; a day with a matching
        // sign record gets that record's count and is flagged as signed.
        for (int day = 1; day <= days; day++) {
            boolean currentDay = year == yearNow && month == monthNow && day == dayNow;
            CarenderData carenderData = new CarenderData(0,0,false,null,currentDay);
            carenderData.setDay(""+day);
            CarenderData signData = findSignData(year, month, day);
            if (signData != null){
                carenderData.setNum(signData.getNum());
                carenderData.setSign(true);
            }
            listData.add(carenderData);
        }

        listAdapter.setList(listData);
    }



    public final void initView(Context context, @Nullable AttributeSet attrs){
        //初始化
        LayoutInflater.from(context).inflate(R.layout.my_carender, this, true);
        left = findViewById(R.id.img_left);
        right = findViewById(R.id.img_right);
        tvTitle = findViewById(io.rong.imkit.R.id.tv_title);


        // 初始化 RecyclerView 和其他 UI 元素
        rcv = findViewById(R.id.recycler_view);
        // Seven columns, one per weekday; cells start at day 1 with no leading blanks.
        rcv.setLayoutManager(new GridLayoutManager(context, 7));
        listAdapter = new ItemListAdapter();
        rcv.setAdapter(listAdapter);
        Date today = TimeUtils.getNowDate(); // 获取当前日期
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        // year and month must be set before the updateCalendar call below, which reads them to
        // build the first grid.
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        left.setOnClickListener(this::previousMonth);
        right.setOnClickListener(this::nextMonth);
        updateCalendar();
        listAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter,view,position));
    }

    public final CarenderData findSignData(int year, int month, int day){
        // Returns null when there are no records or none matches; the scan stops at the first
        // match, so with several records on one day the earliest in list order wins.
        if (signData.isEmpty()) return null;
        CarenderData found = null;
        for (CarenderData carenderData : this.signData) {
            // Record time is epoch milliseconds, split into year, month and day in the default
            // time zone used by Calendar.getInstance().
            Date signDate = TimeUtils.millis2Date(carenderData.getTime());
            Calendar cal = Calendar.getInstance();
            cal.setTime(signDate);
            int signYear = cal.get(Calendar.YEAR);
            int signMonth = cal.get(Calendar.MONTH) + 1;
            int signDay = cal.get(Calendar.DAY_OF_MONTH);

            if (year == signYear && month == signMonth && signDay == day) {
                found = carenderData;
                break;
            }
        }
        return found;
    }


    public void setSignData(List<CarenderData> listData) {
        // Clearing first makes this a replacement rather than an append, then the grid is rebuilt
        // so cells show the new counts.
        signData.clear();
        signData.addAll(listData);
        updateCalendar();
    }

    public interface CalendarListener {
        void onMonthChanged(String time);
        void onCurrentDay();
    }
}
