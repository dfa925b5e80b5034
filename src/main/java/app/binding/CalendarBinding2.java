/*
 * Abstract data-binding base that exposes a calendar widget, its month title and three image
 * buttons as public final fields, each set once by the constructor from views a subclass passes
 * in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;

public abstract class CalendarBinding2 extends ViewDataBinding {
    
    public final CalendarView calendarView;
    
    public final ImageView nextButton;
    
    public final TextView monthTitle;
    
    public final ImageView prevButton;
    
    public final ImageView todayButton;

    /**
     * The views after i arrive in the order calendar, previous, next, title, today, which differs
     * from the field declaration order, so callers must follow this argument order.
     */
    public CalendarBinding2(Object bindingComponent, View view, int i,  CalendarView calendarView,  ImageView imageView_prev,  ImageView imageView_next,  TextView textView,  ImageView imageView_today,  ConstraintLayout constraintLayout) {
		super(bindingComponent, view, i);
		this.calendarView = calendarView;
		this.prevButton = imageView_prev;
		this.nextButton = imageView_next;
		this.monthTitle = textView;
		this.todayButton = imageView_today;

    }
}
