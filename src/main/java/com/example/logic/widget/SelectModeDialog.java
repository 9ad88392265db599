/*
 * A dialog where the player ticks which symbol kinds to use, drags a seek bar to pick how many
 * symbols, then confirms. Each checkbox appends or strips its RandomSignUtil marker letter in the
 * type string and resizes the seek bar to the pool size minus four, so the chosen size runs from
 * four up to the pool size. Only the constructor taking an OnPositiveListener wires the confirm
 * button, which passes the type string and size to that listener and closes the dialog.
 */
package com.example.logic.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.logic.R;
import com.example.logic.util.RandomSignUtil;

public class SelectModeDialog extends Dialog {

    private CheckBox typeNumber;
    private CheckBox typeLowLetter;
    private CheckBox typeUpLetter;
    private TextView sizeTextView;
    private SeekBar seekBar;
    private TextView positiveBtn;
    private String type="";
    private int size;
    private OnPositiveListener onPositiveListener;

    protected SelectModeDialog(Context context) {
        super(context);
        init();
    }

    public SelectModeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public SelectModeDialog(Context context, OnPositiveListener onPositiveListener) {
        super(context);
        this.onPositiveListener=onPositiveListener;
        init();
    }


    public SelectModeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getWindow()!=null){
            Display display=getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp=getWindow().getAttributes();
            Rect rect=new Rect();
            display.getRectSize(rect);
            // Widens the dialog to 90 percent of the display width, for example 972 pixels on a
            // screen 1080 pixels wide.
            lp.width=Math.round(rect.width()*0.9f);
            getWindow().setAttributes(lp);
        }
        setTitle("请选择");
    }

    private void init() {
        // init runs from every constructor, so the views exist before onCreate; the listener field
        // must already be set when init runs, which is why the listener constructor assigns it
        // first.
        setContentView(R.layout.dialog_select_free_mode);
        typeNumber=findViewById(R.id.type_number);
        typeLowLetter=findViewById(R.id.type_lower_letter);
        typeUpLetter=findViewById(R.id.type_upper_letter);
        sizeTextView=findViewById(R.id.select_mode_size);
        seekBar=findViewById(R.id.select_mode_seek_bar);
        positiveBtn=findViewById(R.id.positive_btn);


        //------------------选择模式---------------------------
        typeNumber.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if(isChecked){
                        type+=RandomSignUtil.RANGE_TYPE_NUMBERS;
                    }else{
                        // The marker letters are plain single characters, so replaceAll removes
                        // exactly that letter from the type string.
                        type=type.replaceAll(RandomSignUtil.RANGE_TYPE_NUMBERS,"");
                    }

                    changeSeekBarRange(type);
                }
        );
        typeUpLetter.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if(isChecked){
                        type+=RandomSignUtil.RANGE_TYPE_UPPERLETTERS;
                    }else{
                        type=type.replaceAll(RandomSignUtil.RANGE_TYPE_UPPERLETTERS,"");
                    }
                    changeSeekBarRange(type);
                }
        );
        typeLowLetter.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if(isChecked){
                        type+=RandomSignUtil.RANGE_TYPE_LOWERLETTERS;
                    }else{
                        type=type.replaceAll(RandomSignUtil.RANGE_TYPE_LOWERLETTERS,"");
                    }
                    changeSeekBarRange(type);
                }
        );

        //--------------------随机数-----------------------
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar's progress is an offset from the minimum size of four, so progress 0
                // means four symbols.
                size=progress+4;
                sizeTextView.setText(String.valueOf(size));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // When this changes the box to checked, its listener adds the digit marker and sets the
        // bar maximum to 6, giving sizes 4 to 10.
        typeNumber.setChecked(true);

        // Without a listener, the confirm button gets no click handler at all.
        if(onPositiveListener!=null){
            positiveBtn.setOnClickListener(view -> {
                // With no kind ticked the range would be empty, so the dialog stays open.
                if(type.isEmpty()){
                    Toast.makeText(getContext(),"请至少选择一种符号",Toast.LENGTH_SHORT).show();
                    return;
                }
                onPositiveListener.onPositive(type,size);
                dismiss();
            });
        }
    }

    //默认最小是4
    private void changeSeekBarRange(String type){
        int maxSize=0;
        if(type.contains(RandomSignUtil.RANGE_TYPE_NUMBERS)){
            maxSize+=10;
        }
        if(type.contains(RandomSignUtil.RANGE_TYPE_LOWERLETTERS)){
            maxSize+=26;
        }
        if(type.contains(RandomSignUtil.RANGE_TYPE_UPPERLETTERS)){
            maxSize+=26;
        }
        // Max is the pool size minus the offset of four: digits plus lowercase give 36, so max is
        // 32 and sizes run from 4 to 36. Progress goes back to 0 after every change of kinds.
        seekBar.setMax(maxSize-4);
        seekBar.setProgress(0);
    }

    public interface OnPositiveListener{
        /**
         * Receives the marker string, for example "ac" for digits and uppercase in the order they
         * were ticked, along with the chosen symbol count.
         */
        void onPositive(String type,int size);
    }
}
