/*
 * Provides static show() overloads for two-button tip dialogs, and a DialogFragment that renders a
 * title, tip and confirm text from its own fields. Each show() first tears down any held instance,
 * then builds a BaseTipDialog whose ok and cancel callbacks forward to the caller's
 * IDialogListener, and pops it on the given activity. The fragment's button handlers clear the
 * listener before hiding, so a press reports one outcome and onDismiss adds no extra onCancel.
 */
package com.priratra.globallibs.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.databinding.DialogTipBinding;
import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.ui.UIUtil;
import com.priratra.langlibs.R;
import app.dialoglisteners.TipDialogClickListener;

public class TipDialog extends DialogFragment {
	private DialogTipBinding binding;
	private IDialogListener listener;
	private String ok;
	private String title;
	private String tip;
	private Activity currentActivity;
	private boolean cancelable = false;
	/**
	 * The dialog that hide() and the show() overloads tear down; null when none is held.
	 */
	public static TipDialog instance = null;

	/**
	 * Must run while instance is non-null, which is why each show() calls it before hide();
	 * clearing listener stops onDismiss from reporting a cancel for the dialog being replaced.
	 */
	private static void clearState() {
		instance.ok = null;
		instance.title = null;
		instance.tip = null;
		instance.currentActivity = null;
		instance.listener = null;
		instance.cancelable = false;
	}

	public static void hide() {
		if (instance == null) {
			return;
		}
		// Any exception from dismissing is logged, so instance is still cleared afterwards.
		try {
			instance.dismissAllowingStateLoss();
		} catch (Exception e) {
			AppUtil.e(e);
		}
		instance = null;
	}

	/**
	 * A null title hides the title view, a null tip shows empty text, and a null ok falls back to
	 * the btn_ok string.
	 */
	private void initUI() {
		if (title == null) {
			binding.title.setVisibility(View.GONE);
		} else {
			binding.title.setText(title);
		}

		binding.tip.setText(tip == null ? "" : tip);
		binding.determine.setText(ok == null ? UIUtil.getString(R.string.btn_ok) : ok);

		binding.cancel.setOnClickListener(new TipDialogClickListener(this, 0));
		binding.determine.setOnClickListener(new TipDialogClickListener(this, 1));
	}

	/**
	 * The listener is saved and the field nulled before hide(), because dismissing triggers
	 * onDismiss, which would otherwise call onCancel a second time; the saved copy then gets the
	 * real outcome.
	 */
	public void onCancelButtonClicked(View v) {
		IDialogListener listener = this.listener;
		this.listener = null;
		hide();
		listener.onCancel();
	}

	public void onOkButtonClicked(View v) {
		IDialogListener listener = this.listener;
		this.listener = null;
		hide();
		listener.onOK();
	}

	/**
	 * Title and tip are both shown; the caller's listener receives ok as onOK and cancel as
	 * onCancel.
	 */
	public static void show(String title, String tip, AppCompatActivity activity, IDialogListener listener) {
		if (instance != null) {
			clearState();
			hide();
		}

		// 使用 Builder 模式构建 BaseTipDialog
		BaseTipDialog baseTipDialog = new BaseTipDialog.Builder().setListener(new BaseTipDialog.IDialogListener() {
					@Override
					public void cancel() {
						listener.onCancel();
					}

					@Override
					public void ok() {
						listener.onOK();
					}
				})
				.setShowConfirmButton(true)
				.setShowCancelButton(true)
				.setShowTitle(true)
				.setShowTip(true)
				.setTitleText(title)
				.setTipText(tip)
				.build();
		baseTipDialog.pop(activity);
	}

	/**
	 * Same as the titled overload, but with the title hidden.
	 */
	public static void show(String tip, AppCompatActivity activity, IDialogListener listener){
		if (instance != null) {
			clearState();
			hide();
		}
		// 使用 Builder 模式构建 BaseTipDialog
		BaseTipDialog baseTipDialog = new BaseTipDialog.Builder().setListener(new BaseTipDialog.IDialogListener() {
					@Override
					public void cancel() {
						listener.onCancel();
					}

					@Override
					public void ok() {
						listener.onOK();
					}
				})
				.setShowConfirmButton(true)
				.setShowCancelButton(true)
				.setShowTitle(false)
				.setShowTip(true)
				.setTipText(tip)
				.build();
		baseTipDialog.pop(activity);
	}

	/**
	 * requireActivity() throws IllegalStateException if the fragment is not attached, so call this
	 * only while it is.
	 */
	public static void show(String title, String tip, Fragment fragment, IDialogListener listener) {
		if (instance != null) {
			clearState();
			hide();
		}

		BaseTipDialog baseTipDialog = new BaseTipDialog.Builder().setListener(new BaseTipDialog.IDialogListener() {
					@Override
					public void cancel() {
						listener.onCancel();
					}

					@Override
					public void ok() {
						listener.onOK();
					}
				})
				.setShowConfirmButton(true)
				.setShowCancelButton(true)
				.setShowTitle(true)
				.setShowTip(true)
				.setTitleText(title)
				.setTipText(tip)
				.build();
        baseTipDialog.pop(fragment.requireActivity());
	}

	// 自定义确认文字, 标题文字, 提示文字
	public static void show(String confirmText, String title, String tip, AppCompatActivity activity, IDialogListener listener) {
		if (instance != null) {
			clearState();
			hide();
		}
		BaseTipDialog baseTipDialog = new BaseTipDialog.Builder().setListener(new BaseTipDialog.IDialogListener() {
					@Override
					public void cancel() {
						listener.onCancel();
					}

					@Override
					public void ok() {
						listener.onOK();
					}
				})
				.setShowConfirmButton(true)
				.setShowCancelButton(true)
				.setShowTitle(true)
				.setShowTip(true)
				.setTitleText(title)
				.setTipText(tip)
				.setConfirmText(confirmText)
				.build();

		baseTipDialog.pop(activity);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// cancelable defaults to false, so the back key and taps outside do not close the dialog.
		setCancelable(cancelable);
		setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DialogTipBinding.inflate(getLayoutInflater());
		var view = binding.getRoot();
		initUI();
		return view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (listener != null) {
			listener.onCancel();
		}
	}
}
