/*
 * Stores the text submitted from the signature dialog as the value of the signature item at a
 * fixed position, marks the item edited and redraws that row.
 */
package app.dashboard;

import app.zallato.SignatureDialog;

public final class TextSetListener implements SignatureDialog.TextInputListener {
  public TextSetListener(final FormAdapter owner, final int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onSignatureSubmitted(String text) {
    FormAdapter adapter = owner;

    adapter.items.get(position).asSignature().value = text;
    (adapter.items.get(position)).setEdited(true);

    adapter.notifyItemChanged(position);
  }

  public final FormAdapter owner;
  public final int position;
}
