package pay.midas;

/**
 * 支付参数写入
 */
public interface MidasParamsWriter extends MidasParams {

}
