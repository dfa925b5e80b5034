/*
 * Shows one fragment inside an activity. checkPrerequisites first takes a Fragment stored under
 * the "Contain:Fragment" key in the shared ExpiringCache. If there is none, it builds the class
 * named under the same key in this activity's manifest meta-data. onCreate sends both toolbar
 * navigation and system back to handleBackPress. When isValid holds, it then attaches the fragment
 * to containerId; otherwise it closes the activity.
 */
package base.page.container

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.base.cache.ExpiringCache
import app.base.component.StateSafeActivity
import app.logs.xlog.Logger2
import com.alibaba.android.arouter.facade.annotation.Route
import com.qq.e.R

@Route(path = "/base/page/container")
open class FragmentContainerActivity : StateSafeActivity()
{
    /**
     * Set by checkPrerequisites; onCreate may replace it with the instance the fragment manager
     * restored.
     */
    @JvmField
    var currentFragment: Fragment? = null
    /**
     * View id the fragment is added into; defaults to the window content root and can be
     * reassigned before onCreate adds the fragment.
     */
    @JvmField
    var containerId: Int = android.R.id.content
    
    override fun initViews()
    {

    }
    
    override fun checkPrerequisites(): Boolean
    {
        // Creates the cache lazily so the lookup below never dereferences null.
        if (ExpiringCache.instance == null)
        {
            ExpiringCache.instance = ExpiringCache()
        }
        // A cached value that is not a Fragment becomes null through the safe cast, so the
        // meta-data path runs instead.
        currentFragment = ExpiringCache.instance!!.get("Contain:Fragment") as? Fragment
        if (currentFragment == null)
        {
            // 缓存中没有时，从 Activity metaData 读取 Fragment 类名并反射创建
            val dps = System.currentTimeMillis()
            // Any exception while reading the activity info, such as a missing component, gives
            // null, so fragmentName is null too.
            val ai = try
            {
                packageManager.getActivityInfo(ComponentName(this, javaClass), PackageManager.GET_META_DATA)
            } catch (e: Exception)
            {
                null
            }
            val fragmentName = ai?.metaData?.getString("Contain:Fragment")
            currentFragment = if (fragmentName.isNullOrEmpty()) null
            else try
            {
                // Needs a public no-argument constructor; a missing class or constructor ends in
                // null, and so does a class that is not a Fragment.
                Class.forName(fragmentName).getConstructor().newInstance() as? Fragment
            } catch (e: Exception)
            {
                null
            }
            
            // The time covers both the meta-data read and the reflection, and it is logged even
            // when creation failed.
            Logger2.getLogger("timeUsage").log("[CreateFragment] cost: " + (System.currentTimeMillis() - dps) + " ms")
        }
        
        return currentFragment != null
    }
    
    
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        
        val toolbar: Toolbar? = findViewById(R.id.action_bar)
        toolbar?.setNavigationOnClickListener { handleBackPress(this) }
        
        this.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true)
        {
            override fun handleOnBackPressed()
            {
                handleBackPress(this@FragmentContainerActivity)
            }
        })
        
        if (isValid)
        {
            // 注册对应的 Fragment
            currentFragment?.let { fragment ->
                val restored = supportFragmentManager.findFragmentByTag(fragment.javaClass.name)
                // After recreation the fragment manager already holds the fragment under its
                // class-name tag, so reusing it avoids adding a second copy.
                if (restored != null)
                    currentFragment = restored
                else
                    supportFragmentManager.beginTransaction().add(containerId, fragment, fragment.javaClass.name).commit()
            }
        }
        else
            closeActivity()
        
    }
    
    companion object
    {
        @JvmStatic
        fun handleBackPress(dk: FragmentContainerActivity)
        {
            // With two entries on the back stack, back pops one; at zero it finishes the activity.
            if (dk.supportFragmentManager.backStackEntryCount > 0)
            {
                dk.supportFragmentManager.popBackStack()
            }
            else
            {
                dk.finish()
            }
        }
    }
}
