/*
 * A pass-through screen. It reads the "uid" extra at start-up. The refresh button opens RoomListUI
 * with the same uid and then finishes, so this screen does not stay in the back stack.
 */
package com.norlebex.thermostat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import szacs.com.common.base.BaseActivity;
import szacs.com.common.base.BaseView;

public class AddingRoomUI extends BaseActivity {
    Button btRefresh;
private String uid=null;
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The launching intent must carry extras, because b is dereferenced straight away.
        Bundle b=getIntent().getExtras();
        uid=b.getString("uid");
    }

    @Override
    protected void onEvent() {
        btRefresh.setOnClickListener(new View.OnClickListener() {
            Intent intent;
            @Override
            public void onClick(View v) {
                intent=new Intent();
                intent.setClass(AddingRoomUI.this,RoomListUI.class);
                intent.putExtra("uid",uid);
                startActivity(intent);
                // Finishing here means Back from RoomListUI skips this screen.
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adding_room;
    }

    @Override
    protected BaseView getView() {
        return null;
    }
}
