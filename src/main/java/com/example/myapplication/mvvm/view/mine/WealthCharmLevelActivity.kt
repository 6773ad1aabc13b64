/*
 * Hosts CharmLevelFragment directly in the window's content view, without a layout of its own.
 */
package com.example.myapplication.mvvm.view.mine

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

/*
 * 等级页：AppRouter.navigateToWealthCharmLevel 打开，显示魅力等级卡片（CharmLevelFragment）
 * */
@Route(path = "/mine/WealthCharmLevelActivity")
class WealthCharmLevelActivity : AppCompatActivity()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null)
        {
            supportFragmentManager.beginTransaction().add(android.R.id.content, CharmLevelFragment()).commitNow()
        }
    }
}
