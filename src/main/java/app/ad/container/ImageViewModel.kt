/*
 * Adds nothing to BaseViewModel; ImageFragment gets it scoped to its activity.
 */
package app.ad.container

import app.base.mvvm2.BaseViewModel

class ImageViewModel : BaseViewModel()
