/*
 * Builds one editable row per PostTask of a PostInfo and sends the post's saved flag to the
 * server. initViews inflates the rows and keeps their inputs in the same order as postInfo.tasks,
 * so save() can copy input i into task i. save() and reset() both go through send(), which asks
 * PostTargetRequest to store the post as saved or not saved. The callback then calls showState,
 * which writes the flag into postInfo, locks or unlocks the inputs and, on the visible page,
 * relabels the activity's button. initViews must run before save() or showState use the inputs
 * list.
 */
package com.syrolia.o2o.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syrolia.o2o.model.PostInfo;
import com.syrolia.o2o.model.PostTask;
import com.syrolia.o2o.request.PostTargetRequest;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One post's promotion targets, a row each, editable while the post is not saved. save() and
 * reset() change the post on the server and relabel the activity's save button.
 */
public class PostSettingFragment extends BaseFragment {
    private final PostInfo postInfo;
    /**
     * Filled by initViews in task order, so index i always matches postInfo.tasks index i.
     */
    private final List<EditText> inputs = new ArrayList<EditText>();

    public PostSettingFragment(PostInfo postInfo) {
        this.postInfo = postInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_setting;
    }

    @Override
    protected void initViews() {
        ViewGroup layout = (ViewGroup) findView(R.id.task_layout);
        for (PostTask task : postInfo.tasks) {
            View row = inflater.inflate(R.layout.item_post_task, layout, false);
            ((TextView) row.findViewById(R.id.txt_task_name)).setText(task.getName());
            EditText input = (EditText) row.findViewById(R.id.edit_task_value);
            // Values are shown as plain decimal text, the same form save() later parses back.
            input.setText(String.valueOf(task.getValue()));
            inputs.add(input);
            layout.addView(row);
        }
        // Applies the post's stored flag, so a post that is already saved opens with its rows
        // locked.
        showState(postInfo.isSave());
    }

    /**
     * Opens the saved targets for editing again.
     */
    public void reset() {
        send(false);
    }

    /**
     * Saves the typed targets; an empty one is refused.
     */
    public void save() {
        // Every input is checked before any task changes, so one blank field leaves all tasks
        // untouched.
        for (EditText input : inputs) {
            if (input.getText().toString().trim().length() == 0) {
                ViewUtils.showToast("请填写全部指标");
                return;
            }
        }
        for (int i = 0; i < inputs.size(); i++) {
            // Values go into the shared PostInfo before the request is built, so the request
            // carries the typed targets. They stay in postInfo even when the server refuses,
            // because onFail only changes the saved flag.
            postInfo.tasks.get(i).setValue(Integer.parseInt(inputs.get(i).getText().toString().trim()));
        }
        send(true);
    }

    /**
     * The new state shows once the server has it; a refusal shows the old one again.
     */
    private void send(final boolean save) {
        PostTargetRequest request = new PostTargetRequest(postInfo, save);
        request.setCallback(new RequestCallback() {
            @Override
            public void onFail(int code) {
                ViewUtils.showToast("设置失败，请稍后再试");
                // With save true, a failure calls showState(false), which unlocks the rows for
                // another try.
                showState(!save);
            }

            @Override
            public void onComplete() {
                showState(save);
            }
        });
        request.execute(this);
    }

    private void showState(boolean saved) {
        // The flag is written here and not in send(), so postInfo only records a state after the
        // server answered or the old state was restored.
        postInfo.setSave(saved);
        for (EditText input : inputs) {
            input.setEnabled(!saved);
        }
        // Only the post shown in the pager owns the activity's save button.
        if (getUserVisibleHint()) {
            TextView saveButton = (TextView) getActivity().findViewById(R.id.btn_save_set);
            saveButton.setText(saved ? "已经保存" : "保存指标设置");
            saveButton.setBackgroundResource(saved ? R.drawable.bnt3_normal : R.drawable.btn2_selector);
        }
    }
}
