/*
 * Builds a full-width popup with a title, a message, a cancel button and a confirm button, on top
 * of BasePopWindow through the initView, setPopView and getPopLayout overrides. setPopView fills
 * the texts from its arguments. It applies any button text, colour or single-button setting stored
 * earlier through the chainable setters, and wires both buttons to call the optional
 * OperationPopListener and then close the popup. Because these settings are read inside
 * setPopView, changes made after it runs do not reach the views.
 */
package com.norlebex.dialog;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norlebex.thermostat.R;

/**
 * @Description: 操作面板
 */
public class PopForCommonRemind extends BasePopWindow {
    private ViewHolder holder;
    private String cancelText = "";//左侧按钮文字
    private String sureText = "";//右侧按钮文字
    private int sureColor;//确定按钮文字颜色
    private boolean onOneOperationBtn = false;//只有一个操作按钮


    public PopForCommonRemind(Activity context) {
        super(context);
    }

    @Override
    protected void initView(View contentView) {
        // The holder is made once; later calls reuse the views found the first time.
        if (holder == null) {
            holder = new ViewHolder(contentView);
        }
        setPopWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * 自定义数据操作
     *
     * @param listener
     * @param param
     * @param <D>
     */
    @Override
    protected <D> void setPopView(final OperationPopListener listener, D... param) {
        // Any exception here, such as fewer than two params or a title that is not a String, is
        // printed and skips the rest of the text setup, while the button handling below still
        // runs.
        try {
            // param[0] must be the title String; param[1] is either a SpannableString, whose
            // clickable spans respond only once LinkMovementMethod is set, or a plain String.
            String title = (String) param[0];//标题
            holder.tvPopTitleForCommonRemind.setText(title);
            if(param[1] instanceof SpannableString){
                SpannableString string = (SpannableString) param[1];//提示
                holder.tvRemindForCommonRemind.setText(string);
                holder.tvRemindForCommonRemind.setMovementMethod(LinkMovementMethod.getInstance());
            }else {
                String remind = (String)param[1];
                holder.tvRemindForCommonRemind.setText(remind);
            }

            // TextUtils.isEmpty treats null and "" alike, so either keeps the label from the
            // layout.
            if(!TextUtils.isEmpty(cancelText)){
                holder.tvCancelBtnForCommonRemind.setText(cancelText);
            }

            if(!TextUtils.isEmpty(sureText)){
                holder.tvSureBtnForCommonRemind.setText(sureText);
            }

            // Zero means unset, so a colour value of 0 can never be applied and the layout colour
            // stays.
            if(sureColor != 0){
                holder.tvSureBtnForCommonRemind.setTextColor(sureColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The divider is hidden with the cancel button, so only the confirm button remains.
        if (onOneOperationBtn) {
            holder.tvCancelBtnForCommonRemind.setVisibility(View.GONE);
            holder.vOperationDivider.setVisibility(View.GONE);
        }
        // Each button calls its listener method first and then closes the popup; with a null
        // listener it just closes.
        holder.tvCancelBtnForCommonRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismissPop();
            }
        });

        holder.tvSureBtnForCommonRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSure();
                }
                dismissPop();
            }
        });
    }


    public PopForCommonRemind setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public PopForCommonRemind setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public PopForCommonRemind setSureColor(int color){
        this.sureColor = color;
        return this;
    }
    /**
     * 设置只有单个操作按钮
     * @return
     */
    public PopForCommonRemind setOneOperationBtn(){
        // Nothing resets this flag, so the single-button form lasts for the life of this instance.
        this.onOneOperationBtn = true;
        return this;
    }

    public void dismissPopWindow() {
        dismissPop();
    }

    /**
     * Looks up the five views once, by id, in the popup's content view.
     */
    private class ViewHolder {
        TextView tvPopTitleForCommonRemind;
        TextView tvRemindForCommonRemind;
        TextView tvCancelBtnForCommonRemind;
        View vOperationDivider;
        TextView tvSureBtnForCommonRemind;

        ViewHolder(View view) {
            tvPopTitleForCommonRemind = (TextView) view.findViewById(R.id.tv_pop_title_for_common_remind);
            tvRemindForCommonRemind = (TextView) view.findViewById(R.id.tv_remind_for_common_remind);
            tvCancelBtnForCommonRemind = (TextView) view.findViewById(R.id.tv_cancel_btn_for_common_remind);
            vOperationDivider = view.findViewById(R.id.v_btn_divider_for_common_remind);
            tvSureBtnForCommonRemind = (TextView) view.findViewById(R.id.tv_sure_btn_for_common_remind);
        }
    }

    @Override
    protected int getPopLayout() {
        return R.layout.pop_for_common_remind;
    }

}
