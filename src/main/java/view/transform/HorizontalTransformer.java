/*
 * Sets the page's pivots from pivotX and pivotY, then scales it by minScale + scaleDelta × (1 −
 * |position|). With the defaults 0.8 and 0.2, position 0 gives 1.0, 0.5 gives 0.9 and ±1 gives
 * 0.8. Nothing clamps, so position 2 gives 0.6.
 */
package view.transform;

import android.view.View;

import com.zlylib.horizontalviewlib.core.Pivot;

public class HorizontalTransformer implements PageTransformer {

    public Pivot pivotX = Pivot.X.CENTER.create();
    public Pivot pivotY = Pivot.Y.CENTER.create();

    public float minScale = 0.8f;
    public float scaleDelta =0.2f;


    @Override
    public void transformPage(View page, float position) {
        pivotX.setOn(page);
        pivotY.setOn(page);


        float scale = 1.0f-Math.abs(position);


        scale = minScale + scaleDelta*scale;

        page.setScaleX(scale);
        page.setScaleY(scale);


    }
    public static class Builder {

        public HorizontalTransformer transformer;
        public float maxScale = 1.0f;


        public Builder() {
            transformer = new HorizontalTransformer();
        }


        public Builder minScale(float minScale) {
            transformer.minScale = minScale;
            return this;
        }


        public HorizontalTransformer build() {
            // maxScale has no setter and stays 1.0, so minScale 0.5 gives scaleDelta 0.5 and a
            // full-size page at position 0.
            transformer.scaleDelta = this.maxScale - transformer.minScale;
            return transformer;
        }
    }
}
