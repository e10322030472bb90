/*
 * Encodes an amount as its toString text under a STRING descriptor and decodes it by parsing that
 * text with fromString, so an amount round-trips through any format as a plain string such as
 * 12.34.
 */
package au.galvavex.currency

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object CurrencyAmountAsStringSerializer : KSerializer<CurrencyAmount> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
    serialName = "au.galvavex.currency.CurrencyAmount",
    kind = PrimitiveKind.STRING,
  )

  override fun serialize(encoder: Encoder, value: CurrencyAmount) {
    encoder.encodeString(value.toString())
  }

  override fun deserialize(decoder: Decoder): CurrencyAmount {
    val string = decoder.decodeString()
    // Unparseable text fails with SerializationException instead of yielding null, and text with
    // more than two places is rounded on decode.
    return CurrencyAmount.fromString(string)
      ?: throw SerializationException("Invalid CurrencyAmount string: '$string'")
  }
}
