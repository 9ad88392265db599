/*
 * Serves as the home screen that sends the player into the classic or the free mode, from two
 * buttons or from the navigation drawer, each starting MainActivity or FreeModeActivity with an
 * explicit intent. onCreate wires the views and listeners once. The toolbar's options menu is
 * inflated from app_main_menu, and onOptionsItemSelected builds an about dialog that shows the
 * installed version name, or opens the drawer on the home item. drawerLayout is assigned in
 * onCreate and read later by the options handler, so onCreate must run first.
 */
package com.example.logic;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import c.hbt.hiq;

import com.example.logic.base.BaseActivity;
import com.example.logic.classicMode.MainActivity;
import com.example.logic.freeMode.FreeModeActivity;

public class AppMainActivity extends BaseActivity {
    private Button classicModeBtn;
    private Button freeModeBtn;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private AlertDialog aboutDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call, or those lookups find no views.
        setContentView(R.layout.activity_app_main_layout);

        drawerLayout = findViewById(R.id.app_main_drawer);
        Toolbar toolbar = findViewById(R.id.app_main_tool_bar);
        // Registering the toolbar as the action bar is what lets onCreateOptionsMenu put its items
        // there.
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null){
            //不显示左上角的返回按钮
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        classicModeBtn= findViewById(R.id.main_classic_mode);
        freeModeBtn = findViewById(R.id.main_free_mode);
        navigationView = findViewById(R.id.app_main_navigation_view);
        classicModeBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        });
        freeModeBtn.setOnClickListener(v -> {
            Intent intent= new Intent(this, FreeModeActivity.class);
            startActivity(intent);
        });

        // The listener returns true for every item, unmatched ids included, so each tapped entry
        // is shown as selected.
        navigationView.setNavigationItemSelectedListener(item -> {
            switch(item.getItemId()){
                case R.id.menu_classical:{
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.menu_free: {
                    Intent intent = new Intent(this, FreeModeActivity.class);
                    startActivity(intent);
                    break;
                }
                default:
            }
            return true;
        });
        hiq.oykay(this);
    }

    /**
     *  处理选项菜单的点击
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.item_about:{
                String info = getString(R.string.about_content);
                // Starting empty lets the dialog still show the about text when the package lookup
                // fails.
                String versionInfo = "";
                try {
                    //获取版本信息
                    PackageInfo packageInfo = getPackageManager()
                            .getPackageInfo(getPackageName(), 0);
                    // With versionName 2.1 this appends a new line reading 当前版本：2.1 after the
                    // about text.
                    versionInfo = "\n当前版本："+packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                //显示关于对话框
                aboutDialog = new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.about))
                        .setMessage(info+versionInfo)
                        .setPositiveButton("OK", null)
                        .create();
                // getWindow can return null, so the animation is set only when a window exists.
                if(aboutDialog.getWindow()!=null){
                    //设置旋转动画
                    aboutDialog.getWindow().setWindowAnimations(R.style.windowanim_rotate);
                }
                aboutDialog.show();
                break;
            }
        }
        // This check runs after the switch for any item, and opens the drawer from the left edge
        // for the home id.
        if(item.getItemId()==android.R.id.home){
            drawerLayout.openDrawer(Gravity.LEFT);
        }
        // The superclass result is returned in every case, including after the about dialog is
        // shown.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_main_menu, menu);
        // The items are inflated before the superclass call, whose return value decides whether
        // the menu is displayed.
        return super.onCreateOptionsMenu(menu);
    }
}
