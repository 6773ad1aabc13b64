/*
 * Exposes the views of fragment_mine, from the head image and counters to the VIP block and the
 * menu entries, each fetched by id through ViewOnlyBinding.view once the root is stored. Field
 * initializers run in declaration order right after the base constructor returns, so every lookup
 * sees the root.
 */
package com.example.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tahxzy.cdniacda.R;

/** Binding for fragment_mine. */
public class FragmentMineBinding extends ViewOnlyBinding {
    public final ImageView ivHead = view(R.id.iv_head);
    /**
     * ivHeadAudit is a TextView despite the iv prefix.
     */
    public final TextView ivHeadAudit = view(R.id.iv_head_audit);
    public final TextView tvNick = view(R.id.tv_nick);
    public final TextView tvUserid = view(R.id.tv_userid);
    public final TextView tvMeLikeNum = view(R.id.tv_me_like_num);
    public final TextView tvLikeMeNum = view(R.id.tv_like_me_num);
    public final TextView tvLookMeNum = view(R.id.tv_look_me_num);
    public final TextView tvSeenMineInc = view(R.id.tv_seen_mine_inc);
    public final TextView tvVip = view(R.id.tv_vip);
    public final TextView tvIsVip = view(R.id.tv_is_vip);
    public final TextView tvVipExpireTime = view(R.id.tv_vip_expire_time);
    public final ImageView imgVip = view(R.id.img_vip);
    public final ImageView imgCounselor = view(R.id.img_counselor);
    /**
     * Fields typed as plain View accept any view; narrowing one to a subclass makes the unchecked
     * cast in view() fail with ClassCastException at this assignment if the layout view is of
     * another type.
     */
    public final View imgReportRedDot = view(R.id.img_report_red_dot);
    public final View viewWdbbUnread = view(R.id.view_wdbb_unread);
    public final View viewUnsetLabel = view(R.id.view_unset_label);
    public final ImageView ivVipBg = view(R.id.iv_vip_bg);
    public final View lin2 = view(R.id.lin2);
    public final View ivBind = view(R.id.iv_bind);
    public final View ivReport = view(R.id.iv_report);
    public final View ivCz = view(R.id.iv_cz);
    public final View ivSy = view(R.id.iv_sy);
    public final View ivTask = view(R.id.iv_task);
    public final View ivYqyj = view(R.id.iv_yqyj);
    public final View ivWyrz = view(R.id.iv_wyrz);
    public final View ivXdzh = view(R.id.iv_xdzh);
    public final View ivHelp = view(R.id.iv_help);
    public final View btnVip = view(R.id.btn_vip);
    public final View ivEdit = view(R.id.iv_edit);
    public final View ivCopy = view(R.id.iv_copy);
    public final View tv10 = view(R.id.tv10);
    public final View tv11 = view(R.id.tv11);
    public final View tv12 = view(R.id.tv12);
    public final View ivSetting = view(R.id.iv_setting);
    public final View ivKq = view(R.id.iv_kq);
    /**
     * An id absent from the layout leaves its field null, as findViewById returns null and nothing
     * checks.
     */
    public final View ivWdbb = view(R.id.iv_wdbb);

    public FragmentMineBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
