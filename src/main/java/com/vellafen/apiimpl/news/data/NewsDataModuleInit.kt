/*
 * Declares an empty class with no members and no behavior.
 */
package com.vellafen.apiimpl.news.data

class NewsDataModuleInit
