/*
 * Lists the states an exchange record can be in as a proto3 enum, with each constant tied to the
 * number it carries on the wire. getValue supplies that number for encoding. fromValue maps a
 * number back to its constant, and the nested EnumAdapter uses that lookup when decoding.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum ExchangeRecordStatus implements WireEnum {
  /**
   * 未知错误
   */
  EXCHANGE_RECORD_STATUS_UNKNOWN(0),

  EXCHANGE_RECORD_STATUS_PROCESSING(1),

  EXCHANGE_RECORD_STATUS_SUCCESS(2),

  /**
   * 扣减内银豆失败
   */
  EXCHANGE_RECORD_STATUS_CONSUME_POINTS_FAILED(3),

  /**
   * 非人为原因的其他错误
   */
  EXCHANGE_RECORD_STATUS_REASON_UNKNOWN(4),

  /**
   * 礼包兑换成功，且已经下发成功
   */
  EXCHANGE_RECORD_STATUS_SUCCESS_AND_DELIVERED(5),

  /**
   * 礼包兑换失败，且已经返回内银豆给用户
   */
  EXCHANGE_RECORD_STATUS_FAILED_AND_RETURN(6),

  /**
   * 礼包兑换失败，内银豆也没有返回
   */
  EXCHANGE_RECORD_STATUS_FAILED_WITHOUT_RETURN(7);

  public static final ProtoAdapter<ExchangeRecordStatus> ADAPTER = new ProtoAdapter_ExchangeRecordStatus();

  private final int value;

  ExchangeRecordStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ExchangeRecordStatus fromValue(int value) {
    // Numbers outside 0 to 7 give null rather than an exception, so callers have to handle a
    // status they do not recognize.
    switch(value) {
      case 0: return EXCHANGE_RECORD_STATUS_UNKNOWN;
      case 1: return EXCHANGE_RECORD_STATUS_PROCESSING;
      case 2: return EXCHANGE_RECORD_STATUS_SUCCESS;
      case 3: return EXCHANGE_RECORD_STATUS_CONSUME_POINTS_FAILED;
      case 4: return EXCHANGE_RECORD_STATUS_REASON_UNKNOWN;
      case 5: return EXCHANGE_RECORD_STATUS_SUCCESS_AND_DELIVERED;
      case 6: return EXCHANGE_RECORD_STATUS_FAILED_AND_RETURN;
      case 7: return EXCHANGE_RECORD_STATUS_FAILED_WITHOUT_RETURN;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_ExchangeRecordStatus extends com.squareup.wire.EnumAdapter<ExchangeRecordStatus> {
    ProtoAdapter_ExchangeRecordStatus() {
      // The zero constant is passed as the identity value, matching the proto3 default for an enum
      // field that is absent.
      super(ExchangeRecordStatus.class, Syntax.PROTO_3, EXCHANGE_RECORD_STATUS_UNKNOWN);
    }

    @Override
    protected ExchangeRecordStatus fromValue(int value) {
      return ExchangeRecordStatus.fromValue(value);
    }
  }
}
