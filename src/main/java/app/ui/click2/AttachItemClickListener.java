/*
 * Routes a view click to one of two AttachItemAdapter handlers, chosen by kind.
 */
package app.ui.click2;

import android.view.View;

import com.welbelio.ktlibs.ui.adapter.AttachItemAdapter;

public final class AttachItemClickListener implements View.OnClickListener {
   public final int kind;
   public final AttachItemAdapter adapter;
   public final int position;

   public AttachItemClickListener(AttachItemAdapter adapter, int position, int kind) {
      this.kind = kind;
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // Kind 0 calls handleAddClick and any other kind calls handleRemoveClick. The position
      // passed is the one fixed at construction.
      switch(this.kind) {
      case 0:
         AttachItemAdapter.handleAddClick(this.adapter, this.position, view);
         break;
      default:
         AttachItemAdapter.handleRemoveClick(this.adapter, this.position, view);
      }

   }
}
