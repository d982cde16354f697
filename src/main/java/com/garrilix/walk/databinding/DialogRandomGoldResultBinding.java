/*
 * Binding for the random-gold result dialog: the constructor finds the close, double and tag
 * views, the gold texts, and the reward progress bar with its fill. It wraps the included
 * guide-finger layout in its own small holder. There is no handler setter, so callers wire clicks
 * on the public views themselves. bind() reaches this class through the data-binding lookup for
 * the dialog's layout id.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.garrilix.walk.R;
import com.garrilix.walk.widget.RewardProgressBar;

public class DialogRandomGoldResultBinding extends BoundLayout {
    public final View closeIv;
    public final View doubleBtnLay;
    public final View ivDouble;
    public final TextView goldTv;
    public final TextView btnTv;
    public final View tagLay;
    public final TextView jiaobiaoTv;
    public final TextView goldTotalTv;
    public final RewardProgressBar progressBar;
    public final View progressFill;
    public final LayoutGuideFingerBinding guideFingerLay;

    public DialogRandomGoldResultBinding(DataBindingComponent component, View root) {
        super(component, root);
        closeIv = root.findViewById(R.id.closeIv);
        doubleBtnLay = root.findViewById(R.id.doubleBtnLay);
        ivDouble = root.findViewById(R.id.ivDouble);
        goldTv = root.findViewById(R.id.goldTv);
        btnTv = root.findViewById(R.id.btnTv);
        tagLay = root.findViewById(R.id.tagLay);
        jiaobiaoTv = root.findViewById(R.id.jiaobiaoTv);
        goldTotalTv = root.findViewById(R.id.goldTotalTv);
        progressBar = root.findViewById(R.id.progressBar);
        progressFill = root.findViewById(R.id.progressFill);
        // The include's root is found by its include id, and the two inner views are then searched
        // for only beneath it.
        guideFingerLay = new LayoutGuideFingerBinding(root.findViewById(R.id.guideFingerLay));
    }

    public static DialogRandomGoldResultBinding bind(@NonNull View view) {
        // The cast throws if the mapper returns some other binding class for this layout id.
        return (DialogRandomGoldResultBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.dialog_random_gold_result);
    }

    /** The included guide-finger layout. */
    public static class LayoutGuideFingerBinding {
        public final View guideFingerContainer;
        public final View cashRedTipsTv;

        LayoutGuideFingerBinding(View root) {
            guideFingerContainer = root.findViewById(R.id.guideFingerContainer);
            cashRedTipsTv = root.findViewById(R.id.cashRedTipsTv);
        }
    }
}
