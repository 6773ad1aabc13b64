package com.example.myapplication.mvvm.view.mine

import app.common.UserSpHelper
import com.example.myapplication.databinding.FragmentCharmLevelBinding
import com.example.myapplication.local.dao.SysCharmLevelDao
import com.tahxzy.cdniacda.R
import base.BaseFragment
import image.ImageLoader
import org.koin.android.ext.android.inject

/*
 *魅力等级
 * */
class CharmLevelFragment : BaseFragment<FragmentCharmLevelBinding>()
{
    private val daoLazy: SysCharmLevelDao by inject()

    fun getCharmLevelDao(): SysCharmLevelDao
    {
        return daoLazy
    }

    override fun initView()
    {
        val user = UserSpHelper.getUserData()
        ImageLoader.load(context, user?.headUrl, binding.imgHead)
        val charmList = getCharmLevelDao().all
        if (user != null)
        {
            // after a match, index points at the entry following the matched level
            var index = 0
            var levelValue = 0
            var maxLevelValue = 0
            var currentLevel = 0
            for (item in charmList)
            {
                index++
                if (user.charm in item.min_value..item.max_value)
                {
                    // If no range contains the charm, every value stays 0 and the texts read zero.
                    levelValue = user.charm
                    currentLevel = item.level
                    maxLevelValue = item.max_value
                    break
                }
            }
            binding.tvWealthNum.text = UserSpHelper.formatWealthText(levelValue)
            binding.tvWealthLevel.text = "Lv." + currentLevel
            binding.tvUpdate.text = "升级还需" + UserSpHelper.formatWealthText(maxLevelValue - levelValue) + "魅力值"
            binding.tvUpdateNum.text = UserSpHelper.formatWealthText(levelValue) + "/" + UserSpHelper.formatWealthText(maxLevelValue)
            binding.tvLevel1.text = "Lv." + currentLevel
            // Index 0 means the list was empty. Index past the last slot means no entry matched or
            // the top entry matched, so the next level is shown as currentLevel + 1.
            if (index == 0 || index > charmList.size - 1)
            {
                binding.tvLevel2.text = "Lv." + (currentLevel + 1)
            }
            else
            {
                binding.tvLevel2.text = "Lv." + charmList[index].level
            }
            // The bar runs from zero, not from min_value. Charm 150 in 100..199 shows 150/199 and
            // needs 49 more.
            binding.progressBar.max = maxLevelValue
            binding.progressBar.progress = levelValue
        }
    }

    override fun getLayoutId(): Int
    {
        return R.layout.fragment_charm_level
    }

    override fun onDestroyView()
    {
        super.onDestroyView()

    }
}
