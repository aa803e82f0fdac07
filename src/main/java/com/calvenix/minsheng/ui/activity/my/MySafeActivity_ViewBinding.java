/*
 * Connects MySafeActivity to its inflated layout. The constructor finds seven views by id in
 * source and stores them in the activity's fields. It gives the back arrow and the three rows
 * listeners that all call target.onViewClicked with the clicked view. unbind later nulls those
 * same seven fields. The constructor must run after the layout is in place, and the activity's
 * fields must not be private, since this class in the same package writes them directly.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

/**
 * View binding for MySafeActivity. It looks up each required view, fills the matching field, and
 * sends clicks on the back arrow and the three rows to onViewClicked.
 */
public class MySafeActivity_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and held only until unbind, which sets it to null before clearing the
     * activity's fields.
     */
    private MySafeActivity target;

    public MySafeActivity_ViewBinding(final MySafeActivity target, View source)
    {
        this.target = target;
        View view;

        // findRequiredView fails with this description if the id is not in the inflated layout, so
        // every id bound here must exist there.
        view = Utils.findRequiredView(source, R.id.commom_iv_back, "field \'commomIvBack\' and method \'onViewClicked\'");
        target.commomIvBack = (ImageView) view;
        // The listener passes the clicked view v, so onViewClicked can tell the back arrow from
        // item1, item2 and item3 by id.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });

        target.commomIvTitle = (TextView) Utils.findRequiredView(source, R.id.commom_iv_title, "field \'commomIvTitle\'");

        view = Utils.findRequiredView(source, R.id.item1, "field \'item1\' and method \'onViewClicked\'");
        target.item1 = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });

        // mysafePhone and mysafeMail are stored with no listener; only the item rows and the back
        // arrow receive clicks from this class.
        target.mysafePhone = (TextView) Utils.findRequiredView(source, R.id.mysafe_phone, "field \'mysafePhone\'");

        view = Utils.findRequiredView(source, R.id.item2, "field \'item2\' and method \'onViewClicked\'");
        target.item2 = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });

        target.mysafeMail = (TextView) Utils.findRequiredView(source, R.id.mysafe_mail, "field \'mysafeMail\'");

        view = Utils.findRequiredView(source, R.id.item3, "field \'item3\' and method \'onViewClicked\'");
        target.item3 = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears every bound field. After this the fields are null and must not be used.
     */
    @Override
    public void unbind()
    {
        MySafeActivity target = this.target;
        // Copying to a local lets this binding drop its own reference before the fields are
        // cleared; the anonymous listeners keep the target they captured from the constructor's
        // final parameter.
        this.target = null;

        target.commomIvBack = null;
        target.commomIvTitle = null;
        target.item1 = null;
        target.mysafePhone = null;
        target.item2 = null;
        target.mysafeMail = null;
        target.item3 = null;
    }
}
