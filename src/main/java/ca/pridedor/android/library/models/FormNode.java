/*
 * Parcelable form node whose fields Gson fills from the keys given in @SerializedName. Any raw
 * field may be null, and the getters replace null with "" or with a new empty list. writeToParcel
 * and Creator.createFromParcel must keep the same order: description, footer, id, header, then a
 * presence flag, a count and each NodeInput in turn. The constructor takes id before header, and
 * the parcel order follows it rather than the field declarations.
 */
package ca.pridedor.android.library.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class FormNode implements Parcelable {
   public static final Parcelable.Creator<FormNode> CREATOR = new Creator();
   @SerializedName("description")
   private final String _description;
   @SerializedName("footer")
   private final String _footer;
   @SerializedName("header")
   private final String _header;
   @SerializedName("id")
   private final String _id;
   @SerializedName("nodeInputs")
   private final ArrayList<NodeInput> _nodeInputs;

   public FormNode() {
      this((String)null, (String)null, (String)null, (String)null, (ArrayList<NodeInput>)null);
   }

   public FormNode(String description, String footer, String id, String header, ArrayList<NodeInput> nodeInputs) {
      this._description = description;
      this._footer = footer;
      this._id = id;
      this._header = header;
      this._nodeInputs = nodeInputs;
   }

   public int describeContents() {
      return 0;
   }

   public final String getDescription() {
      String description = this._description;
      if(description == null) {
         description = "";
      }

      return description;
   }

   public final String getFooter() {
      String footer = this._footer;
      if(footer == null) {
         footer = "";
      }

      return footer;
   }

   public final String getHeader() {
      String header = this._header;
      if(header == null) {
         header = "";
      }

      return header;
   }

   public final String getId() {
      String id = this._id;
      if(id == null) {
         id = "";
      }

      return id;
   }

   /**
    * When the field is null, every call returns a new empty list, so items added to it are not
    * kept by this node.
    */
   public final ArrayList<NodeInput> getNodeInputs() {
      ArrayList<NodeInput> nodeInputs = this._nodeInputs;
      if(nodeInputs == null) {
         nodeInputs = new ArrayList<>();
      }

      return nodeInputs;
   }

   public void writeToParcel(Parcel out, int flags) {
      out.writeString(this._description);
      out.writeString(this._footer);
      out.writeString(this._id);
      out.writeString(this._header);
      ArrayList<NodeInput> nodeInputs = this._nodeInputs;
      // Flag 0 tells the reader to restore null, which keeps a null list distinct from an empty
      // one after a round trip.
      if(nodeInputs == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(nodeInputs.size());

         for(NodeInput input : nodeInputs) {
            input.writeToParcel(out, flags);
         }
      }

   }

   public static final class Creator implements Parcelable.Creator<FormNode> {
      public FormNode createFromParcel(Parcel parcel) {
         String description = parcel.readString();
         String footer = parcel.readString();
         String id = parcel.readString();
         String header = parcel.readString();
         ArrayList<NodeInput> nodeInputs;
         if(parcel.readInt() == 0) {
            nodeInputs = null;
         } else {
            int count = parcel.readInt();
            nodeInputs = new ArrayList<>(count);

            // Reads exactly the written count of NodeInput entries; a count of 0 gives an empty
            // list rather than null.
            for(int remaining = count; remaining != 0; --remaining) {
               nodeInputs.add(NodeInput.CREATOR.createFromParcel(parcel));
            }
         }

         return new FormNode(description, footer, id, header, nodeInputs);
      }

      public FormNode[] newArray(int size) {
         return new FormNode[size];
      }
   }
}
