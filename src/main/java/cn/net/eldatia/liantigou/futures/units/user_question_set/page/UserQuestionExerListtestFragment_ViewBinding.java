/*
 * Binds the fragment's ervCourse field to the EasyRecyclerView with id courselist_course inside
 * the given root view, and unbind() drops that reference so the fragment no longer holds the view.
 */
package cn.net.eldatia.liantigou.futures.units.user_question_set.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.liantigou.futures.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserQuestionExerListtestFragment_ViewBinding implements Unbinder {
	private UserQuestionExerListtestFragment target;

	@UiThread
	public UserQuestionExerListtestFragment_ViewBinding(
			UserQuestionExerListtestFragment target, View source) {
		this.target = target;

		target.ervCourse = Utils.findRequiredViewAsType(source,
				R.id.courselist_course, "field 'ervCourse'",
				EasyRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UserQuestionExerListtestFragment target = this.target;
		// A second unbind() call finds target already null and throws, so each binding can be
		// cleared only once.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ervCourse = null;
	}
}
