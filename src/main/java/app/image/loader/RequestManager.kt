package app.image.loader

/** The request manager that loads into views for one lifecycle: Glide's. */
typealias RequestManager = com.bumptech.glide.RequestManager
