/*
 * Contract for adjusting a page view from its float position.
 */
package view.transform;

import android.view.View;

public interface PageTransformer {


    void transformPage(View page, float position);


}
