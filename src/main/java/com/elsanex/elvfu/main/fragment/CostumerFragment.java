/*
 * Shows a two-page pager with a recent-sessions list at page 0 and a contact list at page 1,
 * switched by two text tabs. Tab taps and CusEvent messages from EventBus call setCurrentItem, and
 * the page-change listener then restyles the tabs through resetTab. The add icon or an "add" event
 * opens AddFriendActivity. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.elsanex.elvfu.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseFragment;
import com.elsanex.elvfu.contact.activity.AddFriendActivity;
import com.elsanex.elvfu.eventbus.CusEvent;
import com.elsanex.elvfu.main.model.MainTab;
import com.elsanex.elvfu.view.DispatchViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CostumerFragment extends BaseFragment implements View.OnClickListener{
    private DispatchViewPager viewPager;
    private TextView tv_message;
    private TextView tv_secret;
    private ImageView iv_add;
    private List<Fragment> mFragments;
    private SessionListFragment sessionListFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer;
    }

    @Override
    protected void initView() {
        // getView() is null until the fragment's view exists, so this must run after the view is
        // created.
        viewPager = getView().findViewById(R.id.view_pager);
        tv_message = getView().findViewById(R.id.tv_message);
        tv_secret = getView().findViewById(R.id.tv_secret);
        iv_add = getView().findViewById(R.id.iv_add);
                tv_message.setOnClickListener(this);
        tv_secret.setOnClickListener(this);
        iv_add.setOnClickListener(this);
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initData() {
        viewPager.setCanScroll(false);

        // Insertion order sets the page index: 0 is the session list and 1 the contact list,
        // matching the indices used in onClick, getEvent and resetTab.
        mFragments = new ArrayList<>();
         sessionListFragment = new SessionListFragment();
        sessionListFragment.attachTabData(MainTab.RECENT_CONTACTS);
        mFragments.add(sessionListFragment);
        ContactListFragment contactListFragment = new ContactListFragment();
        contactListFragment.attachTabData(MainTab.CONTACT);
        mFragments.add(contactListFragment);
        // The pages are nested in this fragment, so they are managed by its child FragmentManager
        // rather than the activity's.
        viewPager.setAdapter(new ContactAdapter(getChildFragmentManager()));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab styling changes only through this callback, so this code does not set how
                // the tabs look before the first page change.
                resetTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads the outer mFragments list, so that list must be filled before the adapter is set, as
     * initData does.
     */
    class ContactAdapter extends FragmentPagerAdapter{

        public ContactAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
    @Override
    protected void initNav() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.tv_message:
                  // Page changes restyle the tabs via onPageSelected; selecting the page already
                  // shown fires no callback and leaves the tabs as they are.
                  viewPager.setCurrentItem(0);
                break;
            case R.id.tv_secret:
                viewPager.setCurrentItem(1);
                break;
            case R.id.iv_add:
                AddFriendActivity.start(getActivity());
                break;
        }

    }
    /**
     * Both tabs are first reset to white text and their plain shapes, then the tab for pos gets
     * the highlighted shape and #06B8CD text; for example, pos 1 leaves the message tab plain and
     * highlights the secret tab, and any pos other than 0 or 1 leaves both plain.
     */
    private void resetTab(int pos) {
        tv_message.setBackgroundResource(R.drawable.shape_left_radius02);
        tv_message.setTextColor(Color.parseColor("#ffffff"));
        tv_secret.setBackgroundResource(R.drawable.shape_right_radius);
        tv_secret.setTextColor(Color.parseColor("#ffffff"));
        switch (pos) {
            case 0:
                tv_message.setBackgroundResource(R.drawable.shape_left_radius);
                tv_message.setTextColor(Color.parseColor("#06B8CD"));
                break;
            case 1:
                tv_secret.setBackgroundResource(R.drawable.shape_right_radius02);
                tv_secret.setTextColor(Color.parseColor("#06B8CD"));
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so this fragment receives CusEvent for its
        // whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler starts activities and changes pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(CusEvent event) {
        // Calling equals on the literal keeps a null type from throwing; types other than these
        // three are ignored.
        if ("add".equals(event.getType())) {
            AddFriendActivity.start(getActivity());
        }else if ("message".equals(event.getType())){

            viewPager.setCurrentItem(0);
        }else if ("secret".equals(event.getType())){


            viewPager.setCurrentItem(1);
        }
    }
}
