/*
 * Declares an empty ApiConstants class that has no members.
 */
package app.ui.pager

class ApiConstants
