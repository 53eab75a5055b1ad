/*
 * Shows one guide page: an image whose drawable resource id arrives in the argument bundle under
 * "image_source", plus a title and an info line for two specific drawables only. getInstance
 * attaches the bundle and onCreate reads the id from it. onCreateView then inflates the layout and
 * picks the texts. onActivityCreated sets the image as the ImageView background once the view
 * exists.
 */
package com.example.a14409.countdownday.ui.view.guideview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.a14409.countdownday.R;

public class GuideFragment extends Fragment {
    private ImageView imageView;
    private int  imageSrc;
    public static GuideFragment getInstance(Bundle bundle){
        GuideFragment fragment=new GuideFragment();
        // With a null bundle no arguments are set, so callers must pass a bundle holding
        // "image_source" for onCreate to read.
        if(bundle!=null)
            fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value is unboxed from the bundle, so the key must hold an int, as initFragmentList
        // stores it with putInt. It is read here so that it is ready before onCreateView runs.
        imageSrc= (int) getArguments().get("image_source");
    }
    /**
     * The framework recreates fragments through this no-argument constructor and restores their
     * arguments, so page state has to come from the bundle.
     */
    public GuideFragment() {
        // Required empty public constructor

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_guide,container,false);
        imageView=view.findViewById(R.id.image_guide);
        TextView tvTitle=view.findViewById(R.id.tv_title);
        TextView tvInfo=view.findViewById(R.id.tv_info);
        // The id is matched against two drawables. Any other id, including 0, hides both text
        // views.
        if(imageSrc==R.drawable.icon_guide_1){
            tvTitle.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.VISIBLE);
            tvTitle.setText("全新设计布局排版");
            tvInfo.setText("倒计时增加置顶功能，背景图片因有尽有");
        }else if(imageSrc==R.drawable.icon_guide_2){
            tvTitle.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.VISIBLE);
            tvTitle.setText("全新模板");
            tvInfo.setText("为你量身打造一一匹配个性化背景图");
        }else{
            tvTitle.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 0 means no image was given, so the ImageView is left without a background.
        if(imageSrc!=0){
            imageView.setBackgroundResource(imageSrc);
        }

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
