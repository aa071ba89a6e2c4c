// Stand-in for the gateway host.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService<Q, R> {

    R doBiz(Q request);

    String getDeveloper();

    String getBizCode();

    String getBizDesc();
}
