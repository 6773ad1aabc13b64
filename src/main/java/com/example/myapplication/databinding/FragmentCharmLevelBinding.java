/*
 * Exposes the charm-level fragment's head image, wealth and level labels and progress bar, each
 * found by id under the root when the binding is constructed.
 */
package com.example.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tahxzy.cdniacda.R;

/** Binding for fragment_charm_level. */
public class FragmentCharmLevelBinding extends ViewOnlyBinding {
    public final ImageView imgHead = view(R.id.img_head);
    public final TextView tvWealthNum = view(R.id.tv_wealth_num);
    public final TextView tvWealthLevel = view(R.id.tv_wealth_level);
    public final TextView tvUpdate = view(R.id.tv_update);
    public final TextView tvUpdateNum = view(R.id.tv_update_num);
    public final TextView tvLevel1 = view(R.id.tv_level1);
    public final TextView tvLevel2 = view(R.id.tv_level2);
    /**
     * If the layout lacks an id, findViewById returns null and the field stays null; no check
     * follows.
     */
    public final ProgressBar progressBar = view(R.id.progress_bar);

    public FragmentCharmLevelBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
