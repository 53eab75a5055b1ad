/*
 * Builds a guide screen at runtime inside a caller-supplied parent: a white FrameLayout holding a
 * ViewPager with one GuideFragment per image id, a bottom row of DotViews, and two buttons.
 * Settings usually come through Builder, which fills a GuideConfig and copies the values that were
 * set into a new manager. show() does nothing unless parentView and layoutParams are set.
 * Otherwise it creates the views, and its page listener switches between dots and buttons and
 * recolours the dots. hide() empties the container that show() created, so it only works after
 * such a show().
 */
package com.example.a14409.countdownday.ui.view.guideview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.utils.DPUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideManager {
    /**
     * One page and one dot are made per entry. An empty list yields a pager with no pages and no
     * dots.
     */
    private List<Integer>guideImages=new ArrayList<>();
    private int dotDefaultColor=Color.argb(255,98,150,213);
    private int dotCheckColor=Color.argb(255,255,255,255);
    private int guideBtnColor=Color.argb(255,75,102,181);
    private int guideBtnColor2=Color.argb(0,235,235,235);
    private String guideBtnText="立即体验";
    private int guideBtnTextColor=Color.WHITE;
    /**
     * Either listener may be null; show() attaches only the non-null ones.
     */
    private View.OnClickListener guideClickListener,guideClickListener2;
    private ViewGroup parentView;
    private ViewGroup.LayoutParams layoutParams;
    private Context context;
    private FrameLayout guideContainer;
    private ViewPager vpGuide;
    private TextView guideTextBtn,guideTextBtn2;
    private List<GuideFragment> guideFragmentList;
    private GuidePageAdapter adapter;
    /**
     * Dot i stands for page i; onPageSelected treats the last index of this list as the last page.
     */
    private List<DotView>dotList=new ArrayList<>();
    private LinearLayout dotViewContainer;
    public int getGuideBtnTextColor() {
        return guideBtnTextColor;
    }

    public void setGuideBtnTextColor(int guideBtnTextColor) {
        this.guideBtnTextColor = guideBtnTextColor;
    }

    public List<Integer> getGuideImages() {
        return guideImages;
    }

    /**
     * The list is kept by reference, so changes made to it before show() change the page and dot
     * count.
     */
    public void setGuideImages(List<Integer> guideImages) {
        this.guideImages = guideImages;
    }

    public int getDotDefaultColor() {
        return dotDefaultColor;
    }

    public void setDotDefaultColor(int dotDefaultColor) {
        this.dotDefaultColor = dotDefaultColor;
    }

    public int getDotCheckColor() {
        return dotCheckColor;
    }

    public void setDotCheckColor(int dotCheckColor) {
        this.dotCheckColor = dotCheckColor;
    }

    public int getGuideBtnColor() {
        return guideBtnColor;
    }

    public void setGuideBtnColor(int guideBtnColor) {
        this.guideBtnColor = guideBtnColor;
    }

    public String getGuideBtnText() {
        return guideBtnText;
    }

    public void setGuideBtnText(String guideBtnText) {
        this.guideBtnText = guideBtnText;
    }

    public View.OnClickListener getGuideClickListener() {
        return guideClickListener;
    }

    public void setGuideClickListener(View.OnClickListener guideClickListener) {
        this.guideClickListener = guideClickListener;
    }

    public View.OnClickListener getGuideClickListener2() {
        return guideClickListener2;
    }

    public void setGuideClickListener2(View.OnClickListener guideClickListener) {
        this.guideClickListener2 = guideClickListener;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }
    /**
     * Uses the same guard as show(). Past it, guideContainer must have been created by an earlier
     * show(). The emptied container stays attached to parentView but is set to GONE.
     */
    public void hide(Context context){
        this.context=context;
        if(parentView==null||layoutParams==null) return;
        guideContainer.removeAllViews();
        guideContainer.setVisibility(View.GONE);
    }
    public void show(Context context, FragmentManager manager){
        this.context=context;
        if(parentView==null||layoutParams==null) return;
        // A new container is created and added on every call, so each show() adds another overlay
        // to parentView.
        guideContainer=new FrameLayout(context);
        guideContainer.setBackgroundColor(Color.WHITE);
        guideContainer.setLayoutParams(layoutParams);
        parentView.addView(guideContainer);
        vpGuide =new ViewPager(context);
        // FragmentPagerAdapter places its fragments into the pager by view id, so this pager,
        // built in code, needs an id before the adapter attaches.
        vpGuide.setId(100001);
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        vpGuide.setLayoutParams(params);
        initFragmentList();
        // With this behaviour only the visible page's fragment reaches the resumed state; the
        // other pages stop at started.
        adapter=new GuidePageAdapter(manager,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,guideFragmentList);
        vpGuide.setAdapter(adapter);
        guideContainer.addView(vpGuide);
        ViewPager.OnPageChangeListener pageListener=new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The last page is dotList.size() - 1. For example, with 3 images, position 2
                // shows both buttons and hides the dots, while positions 0 and 1 do the reverse.
                // With no dots the index is -1, so the else branch always runs.
                if (position == dotList.size() - 1) {
                    guideTextBtn.setVisibility(View.VISIBLE);
                    guideTextBtn2.setVisibility(View.VISIBLE);
                    dotViewContainer.setVisibility(View.GONE);
                } else {
                    guideTextBtn.setVisibility(View.GONE);
                    guideTextBtn2.setVisibility(View.GONE);
                    dotViewContainer.setVisibility(View.VISIBLE);
                }
                // The dots and buttons are created later in show(), which then calls this for the
                // first page, since the pager selects it without a call.
                updateDotViewColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        vpGuide.addOnPageChangeListener(pageListener);
        guideBtnColor2 =Color.argb(0,235,235,235);
        guideTextBtn=new TextView(context);
        guideTextBtn2=new TextView(context);
        FrameLayout.LayoutParams params2=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        // Both buttons sit at the bottom centre. Their bottom margins of 10 dp and 60 dp place
        // guideTextBtn2 above guideTextBtn.
        params2.gravity=Gravity.CENTER|Gravity.BOTTOM;
        guideTextBtn.setPadding(DPUtil.dip2px(context,15),DPUtil.dip2px(context,10),DPUtil.dip2px(context,15),DPUtil.dip2px(context,10));
        params2.bottomMargin=DPUtil.dip2px(context,10);
        guideTextBtn.setLayoutParams(params2);
        GradientDrawable guideBtnDrable=new GradientDrawable();
        guideBtnDrable.setShape(GradientDrawable.RECTANGLE);
        guideBtnDrable.setCornerRadius(DPUtil.dip2px(context,20));
        // Colours, text and listeners are read when show() runs, so any setter calls must come
        // before it to take effect.
        guideBtnDrable.setColor(guideBtnColor);
        guideTextBtn.setBackground(guideBtnDrable);
        guideTextBtn.setText(guideBtnText);
        // setTextSize with a single argument takes sp units.
        guideTextBtn.setTextSize(15);
        guideTextBtn.setTextColor(guideBtnTextColor);
        guideTextBtn.setVisibility(View.GONE);
        guideContainer.addView(guideTextBtn);
        FrameLayout.LayoutParams params3=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        params3.gravity=Gravity.CENTER|Gravity.BOTTOM;
        guideTextBtn2.setPadding(DPUtil.dip2px(context,15),DPUtil.dip2px(context,10),DPUtil.dip2px(context,15),DPUtil.dip2px(context,10));
        params3.bottomMargin=DPUtil.dip2px(context,60);
        guideTextBtn2.setLayoutParams(params3);
        GradientDrawable guideBtnDrable2=new GradientDrawable();
        guideBtnDrable2.setShape(GradientDrawable.RECTANGLE);
        guideBtnDrable2.setCornerRadius(DPUtil.dip2px(context,20));
        guideBtnDrable2.setColor(context.getResources().getColor(R.color.color_EBEBEB));
        guideTextBtn2.setBackground(guideBtnDrable2);
        guideTextBtn2.setText("继续使用旧版本");
        guideTextBtn2.setTextSize(15);
        guideTextBtn2.setTextColor(context.getResources().getColor(R.color.color_7F7F7F));
        guideTextBtn2.setVisibility(View.GONE);
        guideContainer.addView(guideTextBtn2);
        // A listener set after show() is not attached to buttons that already exist.
        if(guideClickListener!=null)
            guideTextBtn.setOnClickListener(guideClickListener);
        if(guideClickListener2!=null)
            guideTextBtn2.setOnClickListener(guideClickListener2);
        // The dot row is added last, so it is drawn above the pager. dotList must be filled before
        // the next line, because onPageSelected compares the position with its size.
        initDotViews(context);
        pageListener.onPageSelected(vpGuide.getCurrentItem());
    }

    /**
     * Builds one GuideFragment per image id, using the "image_source" key that GuideFragment reads
     * in onCreate. The list is rebuilt on each show().
     */
    private void  initFragmentList(){
        guideFragmentList=new ArrayList<>();
        for(int item:guideImages){
            Bundle bundle=new Bundle();
            bundle.putInt("image_source",item);
            GuideFragment fragment=GuideFragment.getInstance(bundle);
            guideFragmentList.add(fragment);
        }

    }
    private void initDotViews(Context context){
        dotViewContainer=new LinearLayout(context);
        dotViewContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params2=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        params2.gravity=Gravity.CENTER|Gravity.BOTTOM;
        params2.bottomMargin=DPUtil.dip2px(context,15);
        dotViewContainer.setLayoutParams(params2);
        guideContainer.addView(dotViewContainer);
        // dotViewContainer must exist before this loop, because createDotView adds each dot to it.
        // dotList is refilled, so a later show() starts from this container's dots only.
        dotList.clear();
        for(int i=0;i<guideImages.size();i++){
            DotView dotView=createDotView(context);
            dotList.add(dotView);
        }
        // Starts with dot 0 checked. The onPageSelected call at the end of show() then recolours
        // for whichever page is current.
        if(dotList.size()>0){
            updateDotViewColor(0);
        }
    }

    /**
     * Indexes outside the list are ignored. For example, with 3 dots and index 1, dot 1 gets the
     * check colour and dots 0 and 2 get the default colour.
     */
    private void updateDotViewColor(int index){
        if(dotList.size()<=0||dotList.size()-1<index) return;
        for(int i=0;i<dotList.size();i++){
            if(i==index){
                dotList.get(i).setDotColor(dotCheckColor);
            }else{
                dotList.get(i).setDotColor(dotDefaultColor);
            }
        }
    }
    /**
     * Each dot is a fixed 10 dp square with 5 dp margins on every side, so neighbouring centres
     * are 20 dp apart. DotView receives an exact 10 dp size instead of its 20 dp fallback.
     */
    private DotView createDotView(Context context){
        DotView view=new DotView(context);
        view.setDotColor(dotDefaultColor);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(DPUtil.dip2px(context,10), DPUtil.dip2px(context,10));
        params.setMargins(DPUtil.dip2px(context,5),DPUtil.dip2px(context,5),DPUtil.dip2px(context,5),DPUtil.dip2px(context,5));
        params.gravity=Gravity.CENTER_VERTICAL;
        view.setLayoutParams(params);
        dotViewContainer.addView(view);
        return view;
    }


    /**
     * Holds the values gathered by Builder until create() applies them to a new manager. Its
     * fields keep Java defaults (0 or null) when no setter was called.
     */
    public static class GuideConfig{
        private  List<Integer> configGuideImages;
        private int configdDotDefaultColor;
        private int configDotCheckColor;
        private int configGuideBtnColor;
        private String configGuideBtnText;
        private int configGuideBtnTextColor;
         private  View.OnClickListener configGuideClickListener,configGuideClickListener2;
        private ViewGroup configParentView;
         private ViewGroup.LayoutParams configLayoutParams;
        public void configGuideManager(GuideManager manager){
          // A null or empty list leaves the manager's own empty default in place.
          if(configGuideImages!=null&&configGuideImages.size()>0){
              manager.setGuideImages(configGuideImages);
          }
          // Colours and text are copied only when set: unset builder values arrive as 0 or null and
          // keep the manager's field defaults.
          if(configdDotDefaultColor!=0)
            manager.setDotDefaultColor(configdDotDefaultColor);
          if(configDotCheckColor!=0)
            manager.setDotCheckColor(configDotCheckColor);
          if(configGuideBtnColor!=0)
            manager.setGuideBtnColor(configGuideBtnColor);
          if(configGuideBtnText!=null)
            manager.setGuideBtnText(configGuideBtnText);
          if(configGuideBtnTextColor!=0)
            manager.setGuideBtnTextColor(configGuideBtnTextColor);
            // Listeners are copied even when null, so an unset listener clears the manager's
            // field.
            manager.setGuideClickListener(configGuideClickListener);
            manager.setGuideClickListener2(configGuideClickListener2);
            if(configParentView!=null)
                manager.setParentView(configParentView);
            if(configLayoutParams!=null)
                 manager.setLayoutParams(configLayoutParams);
      }
    }



       /**
        * Each setter stores one value in the shared GuideConfig and returns this for chaining.
        * create() builds a fresh GuideManager and copies the config into it. Several create()
        * calls on one builder reuse the same config, and so the same image list.
        */
       public static class Builder{
        private GuideConfig config=new GuideConfig();

           public  Builder setBuilderGuideImages(List<Integer> builderGuideImages){
              config.configGuideImages=builderGuideImages;
              return this;
          }
           public  Builder setBuilderDotDefaultColor(int builderDotDefaultColor){
              config.configdDotDefaultColor=builderDotDefaultColor;
              return this;
          }
           public  Builder setBuilderDotCheckColor(int builderDotCheckColor){
              config.configDotCheckColor=builderDotCheckColor;
              return this;
          }
           public  Builder setBuilderGuideBtnColor(int builderGuideBtnColor){
              config.configGuideBtnColor=builderGuideBtnColor;
              return this;
          }
           public  Builder setBuilderGuideBtnText(String builderGuideBtnText){
              config.configGuideBtnText=builderGuideBtnText;
              return this;
          }
           public  Builder setBuilderGuideBtnTextColor(int builderGuideBtnTextColor){
              config.configGuideBtnTextColor=builderGuideBtnTextColor;
              return this;
          }
           public  Builder setBuilderGuideClickListener(View.OnClickListener builderGuideClickListener){
              config.configGuideClickListener=builderGuideClickListener;
              return this;
          }
           public  Builder setBuilderGuideClickListener2(View.OnClickListener builderGuideClickListener2){
              config.configGuideClickListener2=builderGuideClickListener2;
              return this;
          }
           public  Builder setBuilderParentView(ViewGroup builderParentView){
              config.configParentView=builderParentView;
              return this;
          }
           public  Builder setBuilderLayoutParams(ViewGroup.LayoutParams builderLayoutParams){
              config.configLayoutParams=builderLayoutParams;
              return this;
          }

           public GuideManager create(){
              GuideManager guideManager=new GuideManager();
              config.configGuideManager(guideManager);
              return guideManager;
          }
      }
}
