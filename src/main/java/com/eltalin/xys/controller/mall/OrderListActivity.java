/*
 * Shows the user's orders as five swipeable pages, each with its own tab label. onCreate sets the
 * layout and title, then initView creates the pager adapter before it collects the five tab
 * TextViews and binds ViewPagerTab to the pager with them. Each page is an OrderListFragment built
 * by reflection, with its page position given as the constructor argument.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eltalin.xys.controller.base.BaseFragmentActivity;
import com.eltalin.xys.controller.fragment.OrderListFragment;
import com.eltalin.xys.view.ViewPagerTab;
import com.eltalin.xys.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表界面
 */
public class OrderListActivity extends BaseFragmentActivity{
    private List<TextView> tabTextViews;
    private ViewPagerTab viewPagerTab;
    private ViewPager viewPager;
    private OrderPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        customCommonActionBar("我的订单");
        initView();
    }
    /**
     * initViewPager has to come first because setupWithViewPager needs the pager already set. The
     * tab views are added in order, frag0 to frag4.
     */
    private void initView(){
        initViewPager();
        tabTextViews=new ArrayList<>();
        tabTextViews.add((TextView)findViewById(R.id.order_list_frag0_item));
        tabTextViews.add((TextView)findViewById(R.id.order_list_frag1_item));
        tabTextViews.add((TextView)findViewById(R.id.order_list_frag2_item));
        tabTextViews.add((TextView)findViewById(R.id.order_list_frag3_item));
        tabTextViews.add((TextView)findViewById(R.id.order_list_frag4_item));
        initTab();
    }
    /**
     *跳转到订单列表界面
     * @param context
     */
    public static void start(Context context){
        Intent intent=new Intent(context,OrderListActivity.class);
        context.startActivity(intent);
    }

    private void initViewPager(){
        pagerAdapter=new OrderPagerAdapter(getSupportFragmentManager());
        viewPager=(ViewPager)findViewById(R.id.order_list_viewpager);
        viewPager.setAdapter(pagerAdapter);
    }
    private void initTab(){
        viewPagerTab=(ViewPagerTab)findViewById(R.id.order_list_viewpager_tab);
        viewPagerTab.setupWithViewPager(viewPager,tabTextViews);
    }
    class OrderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        /**
         * The array length sets the page count to five. Each index is also passed to the
         * constructor, so each page is created with a different int.
         */
        private Class[] fragmentClasses = {OrderListFragment.class, OrderListFragment.class, OrderListFragment.class,OrderListFragment.class,OrderListFragment.class};

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Constructor<? extends Fragment> constructor = null;
            try {
                constructor = fragmentClasses[position].getConstructor(int.class);
                try {
                    return constructor.newInstance(position);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public int getCount() {
            return fragmentClasses.length;
        }
    }
}
