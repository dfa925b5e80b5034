// Stand-in for the about page of the maker's shared UI library (served by no registry): only the row model its bindings read.
package com.vellafen.openlib.ui.about;

public class AboutFragment {

    /** One row of the about page: a title, a summary and the row type the layout switches on. */
    public static class AboutInfo {
        public String title;
        public CharSequence summary;
        public int type;

        public AboutInfo(String title, CharSequence summary, int type) {
            this.title = title;
            this.summary = summary;
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
