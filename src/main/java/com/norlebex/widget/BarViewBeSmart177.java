package com.norlebex.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.norlebex.control.MyUtils;
import com.norlebex.thermostat.R;

import java.util.ArrayList;

/**
 * 自定义view
 */
public class BarViewBeSmart177 extends View {

    /*
     * The listener interface for receiving onBarClick events.
     * The class that is interested in processing a onBarClick
     * event implements this interface, and the object created
     * with that class is registered with a component using the
     * component's setOnBarClickListener method. When
     * the onBarClick event occurs, that object's appropriate
     * method is invoked.
     */
    public interface OnBarClickListener{

        /**
         * On bar click.
         *
         * @param index the index
         * @param tempLevel the temp level
         * @param tempMode the temp mode
         */
        void onBarClick(int index,int tempLevel,int tempMode);
    }

    private int CANVAS_COLOR = Color.parseColor("#00000000");
    private int BACKGROUND_COLOR;
    private int NORMAL_BAR_COLOR = Color.parseColor("#7eE30010");
    private int BOTTOM_TEXT_COLOR = Color.parseColor("#666666");
    private int BAR_TEXT_COLOR = Color.parseColor("#666666");
    private int SIDE_TEXT_COLOR = Color.parseColor("#666666");
    private int DASH_COLOR = Color.parseColor("#666666");
    private int BAR_NUMBER = 24;
    /** Level of the lowest dashed line; there is one line per title, one level apart. */
    private int MIN_LEVEL = 1;
    private float XaxisMargin;
    private float YaxisPosition;
    private float XaxisPosition;//x纵坐标
    private float Pading;
    private float bottomTextHeight;
    private float LeftTextWidth; // 侧边文字 占的宽度
    private float DefaultBarWidth;
    private float DefaultBarHeight;
    private float TotalBarWidth;
    private float TotalBarHeight;
    private String[] titles;
    private boolean isShowTextInFirstBar;
    private Paint textPaint;
    private Paint dashPaint;
    private Paint bgPaint, fgPaint;
    private TextPaint bottomtextPaint;
    private TextPaint barTextPaint;
    private Point outSize;
    private WindowManager manager;
    private float BAR_SIDE_MARGIN;//bar之间的间距
    private float scale;//比例

    private Context mContext;
    
    
    private float textSize;
    private float leftIconWidth;
    private Bitmap mFrostBitmap;
    private Bitmap mEconBitmap;
    private Bitmap mComfBitmap;
    private Path path;

    private int downx = 0;
    private int downy = 0;
    private float TextMargin;//距左侧和底部文字的距离
    private Paint sideIconPaint;
    private int[] colors;//颜色
    private OnBarClickListener mOnBarClickListener;
    private ArrayList<String> bottomTextList;//底部文字list
    private ArrayList<Float> percentList;//内容list
    private ArrayList<RectF> rectFlists; //矩形实体list
    private ArrayList<Float> targetPercentList;//目标内容list
    private ArrayList<Boolean> barTextVisibility;

    /**
     * 每帧把percentList向targetPercentList逼近0.02，直到全部到达
     */
    private Runnable animator = new Runnable() {
        @Override
        public void run() {
            boolean needNewFrame = false;
            // Loops by the size of targetPercentList, so percentList must be at least as long.
            for (int i = 0; i < targetPercentList.size(); i++) {
                if (percentList.get(i) < targetPercentList.get(i)) {
                    // Each frame moves a value 0.02 toward its target and snaps once within 0.02:
                    // 0.50 toward 0.55 goes 0.52, 0.54, then 0.55. Frames repeat every 20 ms while
                    // any value moved, and a redraw is requested on every run.
                    percentList.set(i, percentList.get(i) + 0.02f);
                    needNewFrame = true;
                } else if (percentList.get(i) > targetPercentList.get(i)) {
                    percentList.set(i, percentList.get(i) - 0.02f);
                    needNewFrame = true;
                }
                if (Math.abs(targetPercentList.get(i) - percentList.get(i)) < 0.02f) {
                    percentList.set(i, targetPercentList.get(i));
                }
            }
            if (needNewFrame) {
                postDelayed(this, 20);
            }
            invalidate();
        }
    };

    public BarViewBeSmart177(Context context) {
        super(context);
        init(context);
    }

    public BarViewBeSmart177(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarViewBeSmart177(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * For the other bar views: barNumber bars, and one dashed line per title, for the levels
     * minLevel upwards.
     */
    protected BarViewBeSmart177(Context context, AttributeSet attrs, int barNumber, int minLevel, String... titles) {
        super(context, attrs);
        BAR_NUMBER = barNumber;
        MIN_LEVEL = minLevel;
        this.titles = titles;
        init(context);
    }

    /* (non-Javadoc)
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // Filled with CANVAS_COLOR, transparent by default, before the layers are drawn bottom up.
        canvas.drawColor(CANVAS_COLOR);
        drawBackgroup(canvas);
        drawBars(canvas);
        drawBottomText(canvas);

    }

    /**
     * Sets the canvas color.
     *
     * @param mColor the new canvas color
     */
    public void setCanvasColor(int mColor) {
        this.CANVAS_COLOR = mColor;
        postInvalidate();
    }
    /**
     * Sets the data list.
     *
     * @param datalist the datalist
     * @param max      the max
     */
    public void setDataList(ArrayList<Integer> datalist, int max) {
        targetPercentList = new ArrayList<Float>();
        // A max of zero is read as 1, so the divisions below never divide by zero.
        max = (max == 0) ? 1 : max;
        for (int data : datalist) {
            // The target is the complement of the fraction. Data 15 with max 30 gives 0.5 here and
            // 0.5 in percentList, and 30 of 30 gives 0 here and 1 there.
            targetPercentList.add(1 - (float) data / max);
        }
        if (percentList == null) {
            percentList = new ArrayList<Float>();
        }
        percentList.clear();

        // The new fractions replace any earlier ones.
        for (int i = 0; i < targetPercentList.size(); i++) {
            percentList.add((((float) datalist.get(i)) / max));
        }

        if (!percentList.isEmpty() && percentList.size() >= targetPercentList.size() ) {
            if (percentList.size() > targetPercentList.size()) {
                int jianshaoshu = percentList.size() - targetPercentList.size();
                for (int i = 0; i < jianshaoshu; i++) {
                    percentList.remove(percentList.size() - 1);
                }

            }
        } else {
            // When percentList is shorter, it is padded with 1f, a full-height bar, up to the
            // target length.
            int textnum_bu = targetPercentList.size() - percentList.size();
            for (int i = 0; i < textnum_bu; i++) {
                percentList.add(1f);
            }
        }
        this.setMinimumWidth(2);

    }
    /**
     * Sets the bottom text color.
     *
     * @param color the new bottom text color
     */
    public void setBottomTextColor(int color) {
        bottomtextPaint.setColor(color);
        postInvalidate();
    }
    /**
     * Sets the side text color.
     *
     * @param color the new side text color
     */
    public void setSideTextColor(int color) {
        textPaint.setColor(color);
        postInvalidate();
    }

    /**
     * Sets the side text size.
     *
     * @param textSize the new side text size
     */
    public void setSideTextSize(float textSize) {
        // TODO 多处计算，优化
        textPaint.setTextSize(textSize);
        // Side text width follows titles[0] only.
        LeftTextWidth = textPaint.measureText(titles[0]);
        int dip2px = MyUtils.dip2px(mContext, 10);
        // Top padding grows to the font's ascent plus 3 px so the upper title fits. Below 10 dp it
        // stays at 10 dp.
        if (Math.abs(textPaint.ascent()) > dip2px) {
            Pading = Math.abs(textPaint.ascent()) + 3;
        } else {
            Pading = MyUtils.dip2px(mContext, 10);
        }
        postInvalidate();
    }

    /**
     * Sets the side text.
     *
     * @param titles the new side text
     */
    public void setSideText(String[] titles) {
        // Copies into the fixed array of one slot per line: more titles throws, and fewer leave
        // the remaining slots unchanged.
        for (int i = 0; i < titles.length; i++) {
            this.titles[i] = titles[i];
        }
        postInvalidate();
    }


    /**
     * Gets the data.
     *
     * @return the data
     */
    public ArrayList<Float> getData() {
        ArrayList<Float> list = new ArrayList<Float>();
        for (int i = 0; i < percentList.size(); i++) {
            // Fraction to temperature on the 0..40 scale, e.g. 0.75 → 30.
            list.add(percentList.get(i) * 40);
        }
        return list;
    }

    /**
     * Sets the bar width.
     *
     * @param barwidth 宽度
     */
    public void setBarWidth(float barwidth) {
        // Only read in measureWidth, and no new layout is requested here.
        DefaultBarWidth = barwidth;
    }

    /**
     * 更新矩形实体队列
     */
    private void updataRectflist() {
        if (!rectFlists.isEmpty()) rectFlists.clear();

        // Bar width shares what is left after 25 gaps, one before each of the 24 bars and one
        // after the last. TotalBarWidth 600 with 5 px gaps gives (600 - 125) / 24 ≈ 19.8 px.
        // drawBars and drawBottomText use the same formula.
        float barwith_bu = (TotalBarWidth - (BAR_NUMBER + 1) * BAR_SIDE_MARGIN) / BAR_NUMBER;
        for (int i = 1; i < percentList.size() + 1; i++) {
            RectF r = new RectF();
            float f = percentList.get(i - 1);
            // Bar i (1-based) starts after the i-th gap, and its top lies f × TotalBarHeight above
            // the baseline XaxisPosition - XaxisMargin. The geometry fields come from
            // drawBackgroup, so rects built before the first draw use their initial zero values.
            r.set(YaxisPosition + (BAR_SIDE_MARGIN * (i)) + (barwith_bu * (i - 1)), XaxisPosition - XaxisMargin - f
                    * TotalBarHeight, YaxisPosition + (BAR_SIDE_MARGIN + barwith_bu) * i, XaxisPosition - XaxisMargin);
            rectFlists.add(r);
        }
    }




    /* (non-Javadoc)
     * @see android.view.View#onSaveInstanceState()
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // The lists are held by reference. writeToParcel writes only the three ints, so a state
        // rebuilt from a Parcel carries null for both lists.
        ss.percentList = percentList;
        ss.rectFlists = rectFlists;
        Log.i("BarView48", "onSaveInstanceState");
        return ss;
    }

    /* (non-Javadoc)
     * @see android.view.View#onRestoreInstanceState(android.os.Parcelable)
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Foreign state goes straight to super.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        // A state rebuilt from a Parcel carries no lists; the view then keeps its own.
        if (ss.percentList != null) percentList = ss.percentList;
        if (ss.rectFlists != null) rectFlists = ss.rectFlists;
        Log.i("BarView48", "onRestoreInstanceState");
        System.out.println(ss.percentList);
        System.out.println(ss.rectFlists);
        super.onRestoreInstanceState(ss.getSuperState());

    }

    /**
     * 查询触碰点  对应的bar
     *
     * @param xx 点击位置 x
     * @param yy 点击位置 y
     * @return {bar索引, 温度等级, 点击的上/下半区}
     */
    private int[] findBar(float xx, float yy) {

        int bar_index = 0;
        RectF rectF = new RectF();
        int templeavel = 0;
        int clickLevel = 0;
        for (int i = 0; i < rectFlists.size(); i++) {
            rectF = rectFlists.get(i);

            // The stored rect's top is raised to the top of the full bar area, so the whole column
            // counts as a hit, not only its coloured part. This alters the shared rects until
            // updataRectflist rebuilds them.
            rectF.top = XaxisPosition - XaxisMargin - TotalBarHeight;
            if (xx < rectF.right && rectF.left < xx && yy < rectF.bottom && yy > rectF.top) {
                bar_index = i;
                // The level whose line is nearest the bar top, the inverse of setTemperature: with
                // two lines 0.5 gives level 1 and 1.0 gives level 2.
                templeavel = Math.round(percentList.get(i) * titles.length) + MIN_LEVEL - 1;
                // The level of the band touched, counted in lines from the bottom: with two lines
                // 2 for the upper half of the column, 1 for the lower half.
                clickLevel = Math.min(titles.length - 1, (int) ((XaxisPosition - XaxisMargin - yy) / scale)) + MIN_LEVEL;
            }

        }
        // With no matching bar the result is {0, 0, 0}.
        return new int[]{bar_index, templeavel, clickLevel};
    }

    /* (non-Javadoc)
     * @see android.view.View#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int upx = 0;
        int upy = 0;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downx = (int) event.getX();
                downy = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_UP:
                upx = (int) event.getX();
                upy = (int) event.getY();
                // A tap counts only when the press point lies inside a 10 px box around the
                // release point, so a drag of more than about 5 px on either axis is ignored.
                Region region = new Region(upx - 5, upy - 5, upx + 5, upy + 5);
                Log.i("MotionEventup", "upx==" + upx + ":upy==" + upy + ":");
                if (mOnBarClickListener != null && region.contains(downx, downy) && isWithinBar(upx, upy)) {
                    int[] index = findBar(upx, upy);
                    int bar_index = index[0];
                    int templeavel = index[1];
                    int clickLevel = index[2];
                    // The bar takes the touched band's level; touching the level it already has
                    // moves it one down (one up from the lowest line). With two lines both halves
                    // toggle 2 and 1; with one line it toggles 1 and 0. The listener then receives
                    // the level found before this change.
                    if (templeavel != clickLevel) {
                        setTemperature(bar_index, clickLevel);
                    } else {
                        setTemperature(bar_index, clickLevel == MIN_LEVEL && titles.length > 1 ? clickLevel + 1 : clickLevel - 1);
                    }
                    mOnBarClickListener.onBarClick(bar_index, templeavel, clickLevel);
                }

                break;
            default:
                break;

        }


        // Returning true for every action keeps ACTION_MOVE and ACTION_UP coming to this view
        // after ACTION_DOWN, and a tap is only recognised through that stream.
        return true;
    }

    private boolean isWithinBar(float xx, float yy) {
        RectF rectF = new RectF();
        for (int i = 0; i < rectFlists.size(); i++) {
            rectF = rectFlists.get(i);
            rectF.top = XaxisPosition - XaxisMargin - TotalBarHeight;
            if (xx < rectF.right && rectF.left < xx && yy < rectF.bottom && yy > rectF.top) {
                return true;
            }

        }
        return false;

    }

    /**
     * 绘制单个bar
     * .
     *
     * @param canvas a {@link android.graphics.Canvas} object.
     */
    private void drawBars(Canvas canvas) {
        float barwith_bu = (TotalBarWidth - (BAR_NUMBER + 1) * BAR_SIDE_MARGIN) / BAR_NUMBER;
        RectF r = new RectF();
        if (percentList != null && !percentList.isEmpty()) {
            int i = 1;
            for (Float f : percentList) {
                // colors has BAR_NUMBER entries, so percentList must not grow beyond 24 items
                // here.
                fgPaint.setColor(colors[(i - 1)]);
                r.set(YaxisPosition + BAR_SIDE_MARGIN * i + barwith_bu * (i - 1), XaxisPosition - XaxisMargin - f
                        * TotalBarHeight, YaxisPosition + (BAR_SIDE_MARGIN + barwith_bu) * i, XaxisPosition - XaxisMargin);
                canvas.drawRect(r, fgPaint);
                // A label is drawn only where barTextVisibility holds false, and true suppresses
                // it. init fills the list with true, so no labels show until an entry is set to
                // false.
                if (!barTextVisibility.get(i - 1)) {
                    // The label is the fraction times 40, e.g. 0.5 → "20.0", centred over the bar
                    // 5 px above its top.
                    canvas.drawText((f * 40 + ""), YaxisPosition + BAR_SIDE_MARGIN * i + barwith_bu * 0.5f
                            + barwith_bu * (i - 1), XaxisPosition - XaxisMargin - f * TotalBarHeight - 5, barTextPaint);
                }
                i++;
            }
        }

    }

    /**
     * Sets the bar text size.
     *
     * @param siz the new bar text size
     */
    public void setBarTextSize(float siz) {
        barTextPaint.setTextSize(siz);
        postInvalidate();

    }
    /**
     * Sets the bar text color.
     *
     * @param color the new bar text color
     */
    public void setBarTextColor(int color) {
        barTextPaint.setColor(color);
        postInvalidate();

    }
    /**
     * 绘制底部文字
     * .
     * @param canvas a {@link android.graphics.Canvas} object.
     */
    private void drawBottomText(Canvas canvas) {
        float barwith_bu = (TotalBarWidth - (BAR_NUMBER + 1) * BAR_SIDE_MARGIN) / BAR_NUMBER;
        if (bottomTextList != null && !bottomTextList.isEmpty()) {
            for (String f : bottomTextList) {
                // Every label must parse as an integer no larger than the list size, or parseInt
                // or get throws. Every second hour is labelled after its last bar, so "02", "04"
                // … "24" appear under 24 or 48 bars.
                int i = Integer.parseInt(f);
                if (i != 0 && (i % (BAR_NUMBER / 12) == 0)) {
                    String s = bottomTextList.get(i * 24 / BAR_NUMBER - 1);
                    // x is the middle of the gap after bar i, since the right edge of bar i is
                    // YaxisPosition + i × (BAR_SIDE_MARGIN + width).
                    canvas.drawText(s, YaxisPosition + i * BAR_SIDE_MARGIN + i * barwith_bu + BAR_SIDE_MARGIN / 2,
                            getHeight() - Pading, bottomtextPaint);
                }

            }
        }

    }

    private void init(Context Context) {
        mContext = Context;
        // Paints come first: textPaint and bottomtextPaint must exist before LeftTextWidth and
        // bottomTextHeight are measured below.
        initTextPaint();
        initSideIconPaint();
        initDashPaint();
        initBgPaint();
        initData();
        initBarTextPaint();
        initBottomTextPaint();

        barTextVisibility = new ArrayList<Boolean>();
        if (titles == null) titles = new String[]{"Econ","Comf"};
        // colors and barTextVisibility are sized to BAR_NUMBER, and the index-based setters rely
        // on that length.
        colors = new int[BAR_NUMBER];
        for (int i = 0; i < BAR_NUMBER; i++) {
            barTextVisibility.add(true);
            colors[i] = NORMAL_BAR_COLOR;
        }

        bottomTextList = new ArrayList<String>();
        for (int i = 1; i <BAR_NUMBER+1; i++) {
            if (i < 10) {
                // Labels are zero-padded to two digits, "01" to "24".
                bottomTextList.add("0" + i);
            } else {
                bottomTextList.add(i + "");
            }
        }
        TextMargin = MyUtils.dip2px(Context, 0);
        XaxisMargin = MyUtils.dip2px(Context, 3);
        Pading = MyUtils.dip2px(Context, 10);
        leftIconWidth = MyUtils.dip2px(Context, 15);
        LeftTextWidth = textPaint.measureText(titles[0]);
        bottomTextHeight = Math.abs(bottomtextPaint.descent()) + Math.abs(bottomtextPaint.ascent());

        DefaultBarHeight = MyUtils.dip2px(mContext, 20);
        DefaultBarWidth = MyUtils.dip2px(mContext, 20);

        BAR_SIDE_MARGIN = MyUtils.dip2px(Context, 5);
        rectFlists = new ArrayList<RectF>();
        path = new Path();
        // Posted so the rect list is rebuilt after construction finishes.
        post(new Runnable() {

            @Override
            public void run() {
                updataRectflist();

            }
        });

    }

    /**
     * 底部文字样式
     */
    private void initBottomTextPaint() {
        bottomtextPaint = new TextPaint();
        bottomtextPaint.setColor(BOTTOM_TEXT_COLOR);
        int sp2px = MyUtils.sp2px(mContext, 12);
        bottomtextPaint.setTextSize(sp2px);
        bottomtextPaint.setAntiAlias(true);
        bottomtextPaint.setTextAlign(Paint.Align.CENTER);
        bottomtextPaint.setDither(true); // 防抖动
    }
    /**
     * bar文字样式
     */
    private void initBarTextPaint() {
        barTextPaint = new TextPaint();
        barTextPaint.setColor(BAR_TEXT_COLOR);
        int sp2px = MyUtils.sp2px(mContext, 10);
        barTextPaint.setTextSize(sp2px);
        barTextPaint.setAntiAlias(true);
        barTextPaint.setTextAlign(Paint.Align.CENTER);
        barTextPaint.setDither(true); // 防抖动
    }
    /**
     * 背景样式
     */
    private void initBgPaint() {
        BACKGROUND_COLOR = Color.parseColor("#F6F6F6");
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(BACKGROUND_COLOR);
        fgPaint = new Paint(bgPaint);// 装载画笔
        fgPaint.setColor(NORMAL_BAR_COLOR);
    }

    /**
     * Inits the text paint.
     */
    private void initTextPaint() {
        textSize = MyUtils.sp2px(mContext, 12);
        textPaint = new Paint();// 装载画笔
        textPaint.setAntiAlias(true);
        textPaint.setColor(SIDE_TEXT_COLOR); // 设置颜色
        textPaint.setTextSize(textSize); // 设置字体大小

    }

    /**
     * 虚线样式.
     */
    private void initDashPaint() {
        dashPaint = new Paint();// 装载画笔
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(DASH_COLOR);
        dashPaint.setStyle(Paint.Style.STROKE);
        // Dashes of 10 px on and 5 px off, starting 2 px into the pattern.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 2));
    }

    /**
     * 侧面图标样式.
     */
    private void initSideIconPaint() {
        // Each drawable must be a BitmapDrawable, or the cast throws.
        mFrostBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.t1)).getBitmap();
        mEconBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.t2)).getBitmap();
        mComfBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.t3)).getBitmap();
        sideIconPaint = new Paint();
        sideIconPaint.setAntiAlias(true);
    }

    /**
     * Sets the dash color.
     *
     * @param color the new dash color
     */
    public void setDashColor(int color) {
        dashPaint.setColor(color);
        postInvalidate();
    }

    /**
     * 绘制背景
     *
     * @param canvas 画布
     */
    private void drawBackgroup(Canvas canvas) {
        int viewh = getHeight();
        int vieww = getWidth();
        // Geometry is recomputed on every draw from the current size. Hit rects and measurement
        // read these fields as last set here.
        TotalBarHeight = viewh - Pading * 2 - bottomTextHeight - TextMargin - XaxisMargin;
        // scale is the bar area shared by the dashed lines: with two, the first marks 0.5 of
        // full height with titles[0], and the second marks full height with titles[1].
        scale = TotalBarHeight / titles.length;
        // The left column holds the icon and then the title. The right side reserves LeftTextWidth
        // for the repeated title.
        YaxisPosition = Pading + TextMargin + LeftTextWidth+leftIconWidth;
        XaxisPosition = getHeight() - Pading - bottomTextHeight - TextMargin;
        Log.i("ondraw",Pading+":"+bottomTextHeight+":"+TextMargin);
        TotalBarWidth = vieww - Pading - YaxisPosition - LeftTextWidth;

        // 绘制x y轴
        path.moveTo(YaxisPosition, Pading);
        path.lineTo(YaxisPosition, XaxisPosition);
        path.lineTo(vieww - Pading - LeftTextWidth, XaxisPosition);
        canvas.drawPath(path, dashPaint);


        // Line r marks level MIN_LEVEL + r at (r + 1) / titles.length of full height, with the
        // icon t1, t2 or t3 (the top lines take the top icons) unless its title is empty.
        Bitmap[] icons = {mFrostBitmap, mEconBitmap, mComfBitmap};
        for (int r = 0; r < titles.length; r++) {
            float y = XaxisPosition - XaxisMargin - scale * (r + 1);
            path.reset();
            path.moveTo(YaxisPosition, y);
            path.lineTo(vieww - Pading - LeftTextWidth, y);//画背景
            canvas.drawPath(path, dashPaint);
            canvas.drawText(titles[r], Pading + leftIconWidth + 5f, y + 5, textPaint);
            canvas.drawText(titles[r], vieww - Pading - LeftTextWidth + 3f, y + 5, textPaint);
            if (titles[r].isEmpty()) continue;
            Bitmap icon = icons[icons.length - titles.length + r];
            Rect srcdst = new Rect(0, 0, icon.getWidth(), icon.getHeight());
            // Icon height is leftIconWidth times the bitmap's height-to-width ratio, centred 10 px
            // above its line.
            float dstscal = (icon.getHeight() / (float) icon.getWidth());
            RectF destdst = new RectF(Pading, y - leftIconWidth * dstscal / 2f - 10f,
                    Pading + leftIconWidth, y + leftIconWidth * dstscal / 2f - 10f);
            canvas.drawBitmap(icon, srcdst, destdst, sideIconPaint);
        }
        path.reset();
        path.moveTo(vieww - Pading - LeftTextWidth, Pading);
        path.lineTo(vieww - Pading - LeftTextWidth, XaxisPosition);// 两侧竖着的线
        canvas.drawPath(path, dashPaint);

        // Reset at the end so the next draw starts from an empty path.
        path.reset();
    }

    /* (non-Javadoc)
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /* (non-Javadoc)
     * @see android.view.View#onConfigurationChanged(android.content.res.Configuration)
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.i("BarView48", "onConfigurationChanged");
    }

    /* (non-Javadoc)
     * @see android.view.View#onLayout(boolean, int, int, int, int)
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.i("BarView48", "onLayout;" + changed + ":" + left + ":" + top + ":" + right + ":" + bottom);
        // Rects are rebuilt on every layout from the geometry of the last draw.
        updataRectflist();
        super.onLayout(changed, left, top, right, bottom);
    }

    private int measureHeight(int measureSpec) {
        // Minimum height leaves out the bars, and the preferred height adds DefaultBarHeight.
        float height_bu = Pading * 2 + bottomTextHeight + TextMargin + XaxisMargin;
        this.setMinimumHeight((int) height_bu);
        return getMeasurement(measureSpec, (int) (height_bu + DefaultBarHeight));
    }
    private int measureWidth(int measureSpec) {
        // YaxisPosition is set in drawBackgroup, so it is 0 for a measure before the first draw.
        float width_bu = YaxisPosition + Pading + (BAR_NUMBER + 1) * BAR_SIDE_MARGIN;
        this.setMinimumWidth((int) width_bu);
        return getMeasurement(measureSpec, (int) (width_bu + BAR_NUMBER * DefaultBarWidth));
    }

    private int getMeasurement(int measureSpec, int preferred) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int measurement = 0;
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                // This means the width of this view has been given.
                measurement = (specSize > preferred) ? specSize : preferred;
                break;
            case MeasureSpec.AT_MOST:
                // Take the minimum of the preferred size and what we were told
                // to be.
                measurement = Math.min(preferred, specSize);
                break;
            default:
                measurement = preferred;
                break;
        }
        return measurement;
    }
    private void initData() {
        ArrayList<Integer> datalist = new ArrayList<Integer>();
        for (int i = 0; i < BAR_NUMBER; i++) {
            datalist.add(30);
        }
        setDataList(datalist, 30);
    }

    /**
     * setAllBarTextVisible.
     *
     * @param visible any of the textviews are visible。<br>
     */
    public void setAllBarTextVisible(boolean visible) {

        // No redraw is requested; the change shows at the next draw.
        for (int i = 0; i < BAR_NUMBER; i++) {
            barTextVisibility.set(i, visible);
        }

    }

    /**
     * Sets the bar text visible.
     *
     * @param from    开始 时间
     * @param to      结束 时间
     * @param visible any of the textviews are visible。<br>
     */
    public void setBarTextHidden(float from, float to, boolean visible) {
        if (!isWithin24Hours(from) || !isWithin24Hours(to)) return;
        setBarTextHidden(caculateIndex(from), caculateIndex(to), visible);
    }

    /**
     * Sets the bar text visible.
     *
     * @param time    the time
     * @param visible any of the textviews are visible。<br>
     */
    public void setBarTextHidden(float time, boolean visible) {
        // A float argument selects this time-based overload, and an int selects the index one.
        if (!isWithin24Hours(time))
            return;
        int index = caculateIndex(time);
        Log.i("setBarTextHidden", "index==" + index);
        setBarTextHidden(index, visible);
    }

    /**
     * Sets the bar text visible.
     *
     * @param index   某个bar索引 (0~BarNumer-1)
     * @param visible 可见与否
     */
    public void setBarTextHidden(int index, boolean visible) {
        // Out-of-range indices are ignored without notice, and no redraw is requested.
        if (!(index < 0 || index > BAR_NUMBER - 1)) barTextVisibility.set(index, visible);
    }

    /**
     * Sets the bar text visible.
     *
     * @param fromindex 开始  索引
     * @param toindex   结束  索引
     * @param visible   any of the textviews are visible。<br>
     * @return 设置是否Success 失败原因：不在索引范围--false ;<br>
     */
    public boolean setBarTextHidden(int fromindex, int toindex, boolean visible) {
        // Returns false if either end is outside 0..23.
        if (fromindex < 0 || fromindex > BAR_NUMBER - 1 || toindex < 0 || toindex > BAR_NUMBER - 1) return false;
        for (int i = fromindex; i < toindex + 1; i++) {
            setBarTextHidden(i, visible);
        }
        return true;
    }

    /**
     * Checks if is show text in first bar.
     *
     * @return 一般返回false；只有在设置温度时<br>
     */
    public boolean isShowTextInFirstBar() {
        return isShowTextInFirstBar;
    }

    /**
     * 是否第一个文字bar显示，再设置温度时
     *
     * @param showTextInFirstBar   the new show text in first bar
     */
    public void setShowTextInFirstBar(boolean showTextInFirstBar) {
        isShowTextInFirstBar = showTextInFirstBar;
    }
    /**
     * Sets the templeture.
     *
     * @param fromtime 开始 时间
     * @param totime   结束 时间
     * @param templeture   温度值
     */
    public void setTempleture(float fromtime, float totime, float templeture) {

        if (!isWithin24Hours(fromtime) || !isWithin24Hours(totime)) return;
        setTempleture(caculateIndex(fromtime), caculateIndex(totime), templeture);
        updataRectflist();
        postInvalidate();
    }

    public void setTempleture(int fromindex, int toindex, float templeture) {
        // Indices outside 0..BAR_NUMBER - 1 make this return without change.
        if (!isWithinRange(0, BAR_NUMBER - 1, fromindex) || !isWithinRange(0, BAR_NUMBER - 1, toindex))//越界判断
            return;
        Log.i("setTempleture", fromindex + ":" + toindex);
        for (int i = fromindex; i < toindex + 1; i++) {
            // Temperature maps linearly onto 0..40: 20 → 0.5 of full height, 40 → full height. The
            // same factor 40 turns the fraction back in getData and in the bar labels.
            targetPercentList.set(i, 1 - (templeture / 40f)); // target
            percentList.set(i, (templeture / 40f));
            // With the flag set, the first bar of the range gets false and the others get true.
            // Under the drawBars rule this shows the label on the first bar and hides it on the
            // rest. A range whose start lies after its end changes nothing.
            if (isShowTextInFirstBar()) {
                barTextVisibility.set(i, true);
                if (i == fromindex) barTextVisibility.set(i, false);
            }
        }
        updataRectflist();
        postInvalidate();

    }

    /**
     * Sets the temperature.
     *
     * @param index the index
     * @param templeavel the templeavel
     */
    public void setTemperature(int index, int templeavel) {
        if (!isWithinRange(0, BAR_NUMBER - 1, index))//越界判断
            return;
        // The level becomes the height of its dashed line: with two lines from level 1, level 1 →
        // 0.5 (the lower line), level 2 → 1.0 (the upper one). The target holds the complement.
        float f = (templeavel - MIN_LEVEL + 1) / (float) titles.length;
        targetPercentList.set(index, 1 - f); // target
        percentList.set(index, f);
        updataRectflist();
        postInvalidate();

    }


    /**
     *
     * 计算时间点所在的bar索引difference（2个bar，温度设置时）<br>
     * @param time
     *            时间值
     * @return set_all (0, bar_number-1)
     */
    private int caculateIndex(float time) {
        // Maps an hour value to a bar index. With 24 bars the index is the whole hour (3.5 → 3).
        // With 48, whole hours give even indices and exactly half past gives the next odd one:
        // 3.0 → 6, 3.5 → 7, while 3.2 or 3.7 fall back to 6. Hour 24, the end of the day, gives the
        // last bar.
        float temindex = time * 10;
        float digrety = temindex % 10;
        int quanshu = (int) (temindex / 10);
        Log.i("caculateIndex", digrety + ":" + quanshu);
        int index = BAR_NUMBER == 24 ? quanshu : (digrety == 5.0f) ? (quanshu * 2 + 1) : (quanshu * 2);
        return Math.min(index, BAR_NUMBER - 1);
    }
    /**
     * Sets the bar colors.
     *
     * @param from_hours_bu the from hours bu
     * @param to_hours_bu the to hours bu
     * @param color the color
     * @return true, if successful
     */
    public boolean setBarColors(float from_hours_bu, float to_hours_bu, int color) {
        // 越界判断
        if (!isWithin24Hours(from_hours_bu) || !isWithin24Hours(to_hours_bu)) return false;
        int from_index = caculateIndex(from_hours_bu);
        int to_index = caculateIndex(to_hours_bu);
        for (int i = from_index; i < to_index + 1; i++) {
            colors[i] = color;
        }

        return true;

    }
    /**
     * Sets the bar colors.
     *
     * @param index_hours_setcolr the index_hours_setcolr
     * @param color the color
     * @return true, if successful
     */
    public boolean setBarColors(float index_hours_setcolr, int color) {
        if (!isWithin24Hours(index_hours_setcolr)) return false;
        int index = caculateIndex(index_hours_setcolr);
        colors[index] = color;
        return true;
    }
    /**
     * Sets the bottom text size.
     *
     * @param siz the new bottom text size
     */
    public void setBottomTextSize(float siz) {
        bottomtextPaint.setTextSize(siz);
        // The new text height feeds the geometry at the next draw; no new layout is requested.
        bottomTextHeight = Math.abs(bottomtextPaint.descent()) + Math.abs(bottomtextPaint.ascent());
        postInvalidate();
    }



    
    /**
     * Sets the on bar click listener.
     *
     * @param listener the new on bar click listener
     */
    public void setOnBarClickListener(OnBarClickListener listener) {
        this.mOnBarClickListener = listener;

    }

    /**
     * Index totime.
     *
     * @param index the index
     * @return the float
     */
    private float indexTotime(float index) {
        if ((index + 1) % 2 == 0) {
            return index / 2f;
        } else {
            return index / 2f;
        }
    }

    /**
     * Checks if is within24 hours.
     *
     * @param time the time
     * @return true, if is within24 hours
     */
    private boolean isWithin24Hours(float time) {
        // Accepts 0 to 24 inclusive.
        if (time > 24 || time < 0) return false;
        return true;
    }

    /**
     * Checks if is within range.
     *
     * @param start the lower bound
     * @param end   the upper bound
     * @param value the value
     * @return true, if is within range
     */
    private boolean isWithinRange(float start, float end, float value) {
        // Both bounds are inclusive.
        if (value < start || value > end) return false;
        return true;
    }


    // 仅实现view的存储和恢复
    static class SavedState extends BaseSavedState {
        private int					mProgress;
        private boolean				mIndeterminateProgressMode;
        private boolean				mConfigurationChanged;
        private ArrayList<Float>	percentList;
        private ArrayList<RectF>			rectFlists;

        /**
         * Instantiates a new saved state.
         *
         * @param superState the super state
         */
        public SavedState(Parcelable superState) {
            super(superState);
        }
        /**
         * Instantiates a new saved state.
         *
         * @param in the in
         */
        private SavedState(Parcel in) {
            super(in);
            // The read order must match writeToParcel.
            mProgress = in.readInt();
            mIndeterminateProgressMode = in.readInt() == 1;// 返回真或假
            mConfigurationChanged = in.readInt() == 1;
        }
        /*
         * (non-Javadoc)
         *
         * @see android.view.AbsSavedState#writeToParcel(android.os.Parcel,
         * int)
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(mProgress);
            out.writeInt(mIndeterminateProgressMode ? 1 : 0);// 返回真或假
            out.writeInt(mConfigurationChanged ? 1 : 0);
        }
        /** 反序列化接口. */
        public static final Parcelable.Creator<SavedState>	CREATOR	= new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

    }


}
