/*
 * Binds an image URL to an ImageView by choosing a lifecycle scope for the load and then starting
 * it. bind first resolves a request manager. Off the main thread, or when no activity is found, it
 * uses the application scope. Otherwise it uses the innermost fragment whose view contains the
 * target, found by walking up the view tree, or else the activity itself, with parallel branches
 * for support and framework fragments. The chosen manager then loads url as a Drawable with a
 * cross-fade transition and a grey placeholder.
 */
package app.ui.pager

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.image.loader.ImageLoader
import app.image.loader.RequestManager
import app.image.loader.load.resource.drawable.DrawableTransitions
import app.image.loader.manager.RequestManagerRetriever
import app.image.loader.util.ThreadCheck
import app.image.requests.AppRequestBuilder
import app.image.requests.AppRequestManager
import app.image.requests.ImageDefaults
import java.util.Objects

/**
 * url is mutable and read on each bind call, so reassigning it changes only later loads.
 */
class UrlImageLoader(
    @JvmField var url: String
) : ItemBinder() {

    override fun bind(view: View) {
        // A null view returns without loading, and a view that is not an ImageView makes the cast
        // throw.
        val target = view as ImageView? ?: return
        val context = target.context
        Objects.requireNonNull(
            context,
            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."
        )
        val retriever = ImageLoader.get(context).requestManagerRetriever
        Objects.requireNonNull(retriever)
        // Off the main thread or without a host activity the load is bound to the application
        val requestManager: RequestManager
        if (ThreadCheck.isBackgroundThread()) {
            requestManager = retriever.getApplicationManager(target.context.applicationContext)
        } else {
            Objects.requireNonNull(
                target.context,
                "Unable to obtain a request manager for a view without a Context"
            )
            val activity = RequestManagerRetriever.findActivity(target.context)
            if (activity != null) {
                if (activity is FragmentActivity) {
                    // The temporary view-to-fragment maps live on the retriever, so each branch
                    // clears them before filling them and again after the walk, which leaves no
                    // view references behind.
                    retriever.tempViewToSupportFragment.clear()
                    RequestManagerRetriever.findAllSupportFragmentsWithViews(
                        activity.supportFragmentManager.fragments,
                        retriever.tempViewToSupportFragment
                    )
                    // Walk up from the view to the innermost fragment that hosts it
                    val content = activity.findViewById<View>(android.R.id.content)
                    var fragment: Fragment? = null
                    var current: View = target
                    // Example: for a target nested two levels inside a fragment's root view, the
                    // loop checks the target, then its parent, then the root, where the map lookup
                    // hits and breaks. It stops without a fragment at the content view or when a
                    // parent is not a View.
                    while (current != content) {
                        fragment = retriever.tempViewToSupportFragment.getOrDefault(current, null)
                        if (fragment != null || current.parent !is View) {
                            break
                        }
                        current = current.parent as View
                    }
                    retriever.tempViewToSupportFragment.clear()
                    if (fragment != null) {
                        // A fragment that is found but has no context fails here with a
                        // NullPointerException carrying this message.
                        Objects.requireNonNull(
                            fragment.context,
                            "You cannot start a load on a fragment before it is attached or after it is destroyed"
                        )
                        if (ThreadCheck.isBackgroundThread()) {
                            requestManager = retriever.getApplicationManager(fragment.context!!.applicationContext)
                        } else {
                            // On the main thread the manager is tied to the fragment's child
                            // fragment manager and its visibility, after the host activity is
                            // registered with activityRegistry.
                            fragment.activity?.let { retriever.activityRegistry.register(it) }
                            val childFragmentManager = fragment.childFragmentManager
                            requestManager = retriever.supportFragmentGet(
                                fragment.context, childFragmentManager, fragment,
                                fragment.isVisible
                            )
                        }
                    } else {
                        // No hosting fragment was found, so the manager is scoped to the whole
                        // activity.
                        requestManager = retriever.getForFragmentActivity(activity)
                    }
                } else {
                    // Same walk for an activity that is not a FragmentActivity, using framework
                    // fragments from its fragmentManager.
                    retriever.tempViewToFragment.clear()
                    retriever.findAllFragmentsWithViews(activity.fragmentManager, retriever.tempViewToFragment)
                    val content = activity.findViewById<View>(android.R.id.content)
                    var fragment: android.app.Fragment? = null
                    var current: View = target
                    while (current != content) {
                        fragment = retriever.tempViewToFragment.getOrDefault(current, null)
                        if (fragment != null || current.parent !is View) {
                            break
                        }
                        current = current.parent as View
                    }
                    retriever.tempViewToFragment.clear()
                    if (fragment == null) {
                        requestManager = retriever.getForActivity(activity)
                    } else {
                        // Unlike the support branch, a fragment without an activity throws
                        // IllegalArgumentException here rather than a NullPointerException.
                        if (fragment.activity == null) {
                            throw IllegalArgumentException("You cannot start a load on a fragment before it is attached")
                        }
                        if (!ThreadCheck.isBackgroundThread()) {
                            fragment.activity?.let { retriever.activityRegistry.register(it) }
                            val childFragmentManager = fragment.childFragmentManager
                            requestManager = retriever.fragmentGet(
                                fragment.activity, childFragmentManager, fragment,
                                fragment.isVisible
                            )
                        } else {
                            requestManager = retriever.getApplicationManager(fragment.activity.applicationContext)
                        }
                    }
                }
            } else {
                // findActivity returned null, so the load falls back to the application-scoped
                // manager.
                requestManager = retriever.getApplicationManager(target.context.applicationContext)
            }
        }
        // The cast requires the resolved manager to be an AppRequestManager, and any other type
        // throws ClassCastException.
        val requests = requestManager as AppRequestManager
        @Suppress("UNCHECKED_CAST")
        val builder = requests.asDrawable().load(url) as AppRequestBuilder<Drawable>
        // The shared cross-fade factory must be non-null, and it becomes the transition factory of
        // the options handed to the builder.
        val factory = ImageDefaults.crossFadeFactory
        val options = DrawableTransitions()
        Objects.requireNonNull(factory, "Argument must not be null")
        options.transitionFactory = factory
        val transitioned = builder.transition(options)
        // 0xFFF2F2F2 is an opaque light grey shown in the ImageView until the loaded drawable
        // replaces it.
        transitioned.placeholder(ColorDrawable(0xFFF2F2F2.toInt())).into(target)
    }

}
