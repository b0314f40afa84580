/*
 * Shows a tenant's lease contract. It reads a contract id from the launching intent, requests the
 * contract on an IO thread, and on the main thread fills an HTML template with the contract's
 * fields before loading it into a WebView. The template is held in the mutable html field. setData
 * inserts each escaped value right after a marker of the form name'>, so the value lands inside
 * that element, and then setWebviewData loads the finished string once. The subscription is kept
 * so onDestroy can cancel a request that is still pending.
 */
package com.selvemex.android.chs.tenant;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.sample.ray.baselayer.data.TenantContract;
import com.sample.ray.baselayer.util.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends the app's MvpActivity but sets up no presenter, so the request, the template filling and
 * the rendering all happen in this class.
 */
public class LeaseDetailActivity extends MvpActivity {
    /**
     * Toolbar label that initData sets to the screen title.
     */
    @BindView(R.id.tvToolBarDesc)
    TextView tvToolBarDesc;
    /**
     * Displays the filled template. It is loaded once, only after every marker has been replaced.
     */
    @BindView(R.id.lease_web)
    WebView lease_web;

    /**
     * Held only so onDestroy can unsubscribe. Without it, the callbacks could run and touch views
     * after the activity is gone.
     */
    private Subscription subscription;

    /**
     * Lease template with empty elements whose name attribute gives each one a marker such as
     * rent'>. The string is rewritten in place: each value is placed after its marker and the
     * marker stays. One marker can appear several times, such as tenantsInfo_address'> three
     * times, and every copy receives the value.
     */
    private String html = "\n" +
            "        <!DOCTYPE html>\n" +
            "<html lang='zh-CN'>\n" +
            "\n" +
            "<head>\n" +
            "    <meta charset='UTF-8' />\n" +
            "    <meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no'/>\n" +
            "    <meta name='format-detection' content='telephone=no' />\n" +
            "    <style>\n" +
            "    section.main{\n" +
            "        padding:0 15px 20px;\n" +
            "    }\n" +
            "    .main h2{\n" +
            "        text-align: center;\n" +
            "    }\n" +
            "\n" +
            "    @charset 'UTF-8';\n" +
            "    body { background: #F9F9F9; color: #333; font-family: 'Helvetica Neue', Helvetica, Arial, '微软雅黑', sans-serif; font-size: 14px; }\n" +
            "\n" +
            "    ul, ol { padding: 0; list-style: none; }\n" +
            "\n" +
            "    input, button, select, textarea, button { outline: none; }\n" +
            "\n" +
            "    p { margin: 0; }\n" +
            "\n" +
            "    .textarea { resize: none; }\n" +
            "\n" +
            "    a:link, a:visited, a:hover, a:active { text-decoration: none; }\n" +
            "\n" +
            "\n" +
            "        </style>\n" +
            "</head>\n" +
            "\n" +
            "<body>\n" +
            "    <!--主体-->\n" +
            "    <section class='main'>\n" +
            "        <h2>房 屋 租 赁 合 同</h2>\n" +
            "        <p>出租方：<span name='landlordHouse_companyName'></span> (以下简称甲方)</p>\n" +
            "        <p>地址：<span name='landlordHouse_companyAddress'></span></p>\n" +
            "            <p>承租方： <span name='tenantsInfo_name'></span> (以下简称乙方)</p>\n" +
            "            <p> 证件号码： <span name='tenantsInfo_idCard'></span> </p>\n" +
            "            <p> 地址：<span name='tenantsInfo_address'></span> </p>\n" +
            "            <p> 电话：<span name='tenantsInfo_mobile'></span> </p>\n" +
            "            <p> 甲乙双方根据中华人民共和国法律和上海市有关法规，就租赁『<span name='tenantsInfo_address'></span>』房屋事宜，经双方协商一致订立租赁合同如下：</p>\n" +
            "            <p>第一条：出租物业 </p>\n" +
            "            <p> 1.名称：『 <span name='area_name'></span> 』(以下简称该物业)</p>\n" +
            "            <p>2.地址： <span name='tenantsInfo_address'></span></p><!-- <span name='tenantsInfo_fulladdress'></span></p> -->\n" +
            "            <p> 第二条：租赁部位及面积</p>\n" +
            "            <p>甲方将该房屋在完全装修且良好状态下出租给乙方，租用建筑面积总计 <span name='houseSize'></span> 平方米。</p>\n" +
            "            <p> 第三条：租赁目的</p>\n" +
            "            <p> 3.1乙方向甲方承诺，租赁该房屋作为 居住 使用，并遵守国家和本市有关房屋使用和物业管理的规定。</p>\n" +
            "            <p> 3.2 乙方保证：在租赁期内未征得甲方书面同意以及按规定须经有关部门审批核准前，不擅自改变上款约定的使用用途，不得群租，不得作为商用，否则将视为违约赔偿两个月的租金为违约金。</p>\n" +
            "            <p>第四条：租赁期限 </p>\n" +
            "            <p> 1. 租赁期 24 个月 自<span name='leaseTime'></span></p>\n" +
            "            <p>租赁期前 <span name='fixationTime'></span></p>\n" +
            "            <p>租赁期后 <span name='noFixationTime'></span></p>\n" +
            "            <p>非固定期内，甲方可以提前 1 个月书面通知对方解除合同，租金支付至合同解除日。双方最早可于固定期的最后一个月起提供书面退租通知，并最早可于固定期到期日（即第12个月底）解除合同。 </p>\n" +
            "            <p>该情况下甲方应将押金不计利息全额退还。 </p>\n" +
            "            <p>2.乙方须在起租前10天与甲方签署此合同，供甲方安排家具及配套事宜，如由于不足10天所引起的配套问题，甲方概不负责。 </p>\n" +
            "            <p> 3.租赁期满，甲方有权收回全部出租房屋，乙方应如期或提前交还；乙方若要求续租或退租该房屋，须在本合同期满前一个月向甲方提出书面申请，经双方洽商并同意新租约条件后重新签订租赁合同或续租合同。</p>\n" +
            "            <p> 第五条：租金与费用</p>\n" +
            "            <p>1租金与支付 </p>\n" +
            "            <p>1.1 自<span name='leaseTime'></span>止，每月人民币 <span name='rent'></span>元</p>\n" +
            "            <p>1.2 乙方支付租金的方式为<span name='leasePayType'></span>,乙方应当于每月<span name='leasePayDay'></span>日前向甲方支付房租。 </p>\n" +
            "            <p>2所有的租金税费、物业管理费、有线电视安装及收视费不包括在房屋租金内。甲方应提供正式财税发票给乙方。</p>\n" +
            "            <p>3甲方提供的第三方房屋增值服务平台为【示例平台】及对应提供的APP、400电话和相关其指定的服务页面。</p>\n" +
            "            <p>4其他费用：</p>\n" +
            "            <p>4.1 乙方在租赁期间所用水、电、煤气、电话 等费用，按账单由乙方支付(如有)。 </p>\n" +
            "            <p> 租赁场所内的清洁工作，由乙方负责。</p>\n" +
            "            <p>5租房押金</p>\n" +
            "            <p>5.1 签订本合同时，乙方向甲方交付人民币 <span name='deposit'></span>元 作押金 。</p>\n" +
            "            <p>5.2 押金不计利息，租赁期满并结清所有费用后，以人民币币种金额形式退还至乙方提供的指定银行账号。</p>\n" +
            "            <p>5.3 乙方如逾期未付租金或未按本合同规定支付费用时，甲方可先将押金的一部分(相当于逾期未付之费用)扣除后通知乙方，并保留索赔权。</p>\n" +
            "            <p>5.4 押金扣除被没收部分后，乙方应在收到甲方通知后7天内，补足其被没收部分的押金。</p>\n" +
            "            <p>5.5 本合同终止时，乙方须将租赁场所全部归还甲方。乙方在清偿应承担的一切费用后，甲方于一个月内把押金退还给乙方指定的银行账户。</p>\n" +
            "            <p>5.6 乙方的所有应缴租金与费用都必须以乙方的名义付款。租金支付到甲方指定帐户。</p>\n" +
            "            <p>5.7  乙方未按照合同前述约定的日期向甲方支付租金的，甲方有权对乙方租赁的该房屋采取以下措施：</p>\n" +
            "            <p>(1)逾期24小时后仍未支付租金的，甲方有权切断对乙方租赁的该房屋的电力供应；</p>\n" +
            "            <p>(2)逾期48小时后仍未支付租金的，甲方有权封锁乙方租赁的该房屋的房门；</p>\n" +
            "            <p>(3)逾期72小时后仍未支付租金的，甲方有权直接通知乙方解除本合同并清退乙方、办理结算手续，由此产生的一切损失和责任由乙方负责。</p>\n" +
            "            <p>乙方在上述（1）、（2）情形发生的24小时内支付相应租金的，甲方将在收到租金后24小时内会及时恢复该房屋供电或解锁门锁等，乙方可继续正常使用该房屋。</p>\n" +
            "            <p>第六条：甲方的权利和义务</p>\n" +
            "            <p>1.租赁期内甲方不得无故收回该物业。</p>\n" +
            "            <p>2.甲方定期对房屋设备进行维修保养。</p>\n" +
            "            <p>3.甲方应做好房屋的安全管理工作。</p>\n" +
            "            <p>4.甲方由于房屋的保养、维修、防盗防火、救护或其他管理上的需要，须进入乙方场所检查时，应事先通知乙方，必要时可采取必要的措施。但遇到紧急情况，可告知乙方，乙方应予协助和支持。</p>\n" +
            "            <p>5.因自然灾害及不可抗力事件，或非甲方故意造成，或非甲方重大过失造成火灾、盗窃而引起的损害，甲方不负任何责任。</p>\n" +
            "            <p>6.乙方因被其它客户牵连而蒙受损失时，甲方不负任何责任。</p>\n" +
            "            <p>第七条：乙方的权力和义务</p>\n" +
            "            <p>1.乙方应按本合同各项规定缴付费用。</p>\n" +
            "            <p>2.乙方不能将租赁的房屋全部或部分转租给第三者或让第三者使用。</p>\n" +
            "            <p>3.乙方必须遵守\n" +
            "                &lt;管理公约&gt;。</p>\n" +
            "            <p>4.除房屋内已有的装饰和设施之外，乙方需重新装修时，必须事先报请有关部门批准，并得到甲方的书面同意后才可实施。租赁期满必须回复原状(合理损耗除外)并承担一切费用。经甲方验收合格后归还甲方。</p>\n" +
            "            <p>5.乙方有义务妥善使用所租赁房屋内的家具及电器，若因使用不当而造成损坏，乙方须照价赔偿。如乙方不支付，甲方有权扣除部分或全部押金并保留索赔权。</p>\n" +
            "            <p>6.乙方承诺放弃优先购买权。</p>\n" +
            "            <p>第八条：合同解除及索赔</p>\n" +
            "            <p>乙方如发生以下行为时，甲方在协商不成的情况下可通知乙方解除本合同，甲方除有权没收乙方的租房押金外，同时可封存所租赁房屋内的所有物品，并保留索赔权：</p>\n" +
            "            <p>1.租金及其他费用超过3日以上未付。</p>\n" +
            "            <p>2.租赁场所的使用违反本合同第三条规定。</p>\n" +
            "            <p>第九条：协商解约</p>\n" +
            "            <p>1.在租赁期的固定期内，甲乙双方均不得解除本合同。若要解除，视为违约。如甲方违约，甲方将赔付给乙方相当于租房押金的违约金。如乙方违约，乙方除付清解除合同时应付款项外，租房押金作为违约金。</p>\n" +
            "            <p>2.合同签订后，租赁期开始前由于乙方的原因解除合同，乙方须向甲方偿付相当于已缴纳租房押金额的违约金和其他补偿。</p>\n" +
            "            <p>第十条：不可抗力</p>\n" +
            "            <p>因自然灾害及不可抗力事件致使房屋的全部或一部分毁坏，导致乙方租赁场所不能正常使用时，甲方不负赔偿责任，但甲方应协同乙方共同处理善后事宜。</p>\n" +
            "            <p>第十一条：通知的义务</p>\n" +
            "            <p>1.甲、乙双方所发的通知均采用书面形式。</p>\n" +
            "            <p>2.乙方的联系方式若发生变更时，须及时直接书面通知甲方。</p>\n" +
            "            <p>3.双方理解相互配合的重要意义，在本合同到期前的一个月内，乙方理解并同意甲方在该租赁期间可以带看该套房屋，而且会尽力配合好甲方的工作。</p>\n" +
            "            <p>第十二条：租赁场所的归还</p>\n" +
            "            <p>1.合同终止时，乙方应将租赁场所属于乙方所有的一切物品(包括装修、各类设备)全部撤出，使租赁场所恢复原状，经甲方验收后归还甲方。</p>\n" +
            "            <p>2.租赁场所归还给甲方后，乙方若仍有物品遗留在租赁场所内，则视为乙方丢弃物品，甲方可自由处置。</p>\n" +
            "            <p>3.合同终止时，乙方如不能将租赁场所及时归还，甲方除没收乙方的租房押金外，乙方还必须赔偿甲方的所有直接和间接损失。</p>\n" +
            "            <p>第十三条：滞纳金</p>\n" +
            "            <p>乙方若未按合同规定支付各种费用，甲方有权委托第三方在规定期限后向乙方按日收取逾期费，逾期费用=月租金*逾期天数*0.05%。</p>\n" +
            "            <p>第十四条：违约事件</p>\n" +
            "            <p>乙方违约事件发生后，甲方无论收取租金或其他费用与否，都会追究乙方违约责任的权利，乙方未按合同规定付足租金或其他费用，甲方拥有对这些不足部分的支付的要求权，也有按本合同法律规定采取其他措施的权利。</p>\n" +
            "            <p>第十五条：陈述</p>\n" +
            "            <p>本合同是在甲、乙双方完全自愿基础上签订的，定约前所有的议案、约束，声明均无效。</p>\n" +
            "            <p>第十六条：争议的解决</p>\n" +
            "            <p>甲、乙双方在执行本合同的过程中发生争议时，由双方友好协商解决；协商不成，应向有管辖权的中华人民共和国法院提出诉讼。</p>\n" +
            "            <p>第十七条：法律依据</p>\n" +
            "            <p>本合同受中华人民共和国的法律管辖。</p>\n" +
            "            <p>第十八条：附件</p>\n" +
            "            <p>本合同附件、《家具及物品清单》与本合同具有同等法律效力，并作为本合同之附件。若附件与本合同有冲突，以附件为准。</p>\n" +
            "            <p>第十九条：未尽事宜</p>\n" +
            "            <p>未尽事宜，由甲、乙双方协商解决。所签订的补充协议与本合同具有同等法律效力，并作为本合同之附件。</p>\n" +
            "            <p>第二十条：效用</p>\n" +
            "            <p>本合同自甲、乙双方签订之日起生效，一式三份，甲乙双方及房屋管理委托方（如有）各执一份。</p>\n" +
            "            <p>第二十一条：文字</p>\n" +
            "            <p>本合同为中文、英文（如有）两种文本，如中、英文版发生冲突，以中文版为准。</p>\n" +
            "            <p>第二十二条：甲方指定收款方式</p>\n" +
            "            <p>公司名称：示例有限公司</p>\n" +
            "            <p>公司账号开户行：01234567890123456</p>\n" +
            "            <p>开户行：南京银行上海静安支行一般户</p>\n" +
            "            <p>第二十三条：乙方联系方式</p>\n" +
            "            <p>联系电话：<span name='tenantsInfo_mobile'></span> </p>\n" +
            "            <p>紧急联系人：<span name='tenantsInfo_contactName'></span> </p>\n" +
            "            <p>紧急联系人关系：<span name='tenantsInfo_contactRelationship'></span></p>\n" +
            "            <p>2.退款指定银行账户：<span name='tenantsInfo_bankAccount'></span> </p>\n" +
            "            <p>如果乙方上述信息有变更，应不少于30天内通知甲方。</p>\n" +
            "            <p>补充条款</p>\n" +
            "            <p name='supplement'></p>\n" +
            "    </section>\n" +
            "</body>\n" +
            "\n" +
            "</html>";

    /**
     * Layout that must contain the toolbar label, the WebView and the back button bound by the
     * annotations in this class.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lease_detail;
    }

    /**
     * Left empty because this screen has no presenter.
     */
    @Override
    public void initPresenter() {

    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle data) {
        initData();
    }

    /**
     * Sets the title and starts the only load. Nothing else triggers setData.
     */
    private void initData() {
        tvToolBarDesc.setText("我的合同");
        // If the extra is absent, contractId is null and is still put into the map under "id".
        // HashMap accepts null values.
        String contractId = getIntent().getStringExtra("contractId");
        getData(contractId);
    }

    /**
     * Sends the contract id as the "id" parameter and handles the result on the main thread.
     */
    private void getData(String contractId) {
        // Hidden again in onCompleted or onError. onNext leaves it showing.
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("id", contractId);
        // Work runs on the IO scheduler, and callbacks are moved to the main thread because they
        // update the toast, the progress view and the WebView.
        subscription = TenantRequest.getTenantContact(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TenantContract>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    // A failed request hides the progress, tells the user to go back and retry,
                    // and logs only the exception message.
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        showToast("获取合同失败，请返回重试");
                        LogUtil.e("getTenantContact<onError>" + e.getMessage());
                    }

                    // A response that arrives but fails the checks shows the same retry toast as a
                    // network error.
                    @Override
                    public void onNext(TenantContract contract) {
                        // Success requires code "0" plus a non-null res and data. TextUtils.equals
                        // also accepts a null code, which counts as failure instead of throwing.
                        if (contract != null && TextUtils.equals("0", contract.code) && contract.res != null && contract.res.data != null){
                            setData(contract.res.data);
                        }else {
                            showToast("获取合同失败，请返回重试");
                        }
                    }
                });
    }

    /**
     * Maps the contract's fields onto template markers and then loads the page. Values that are
     * null, other than the supplement, are inserted as the text "null" because escapeText and
     * string concatenation both turn null into that word.
     */
    private void setData(TenantContract.DataResult dataResult) {
        TenantContract.LandlordDetailResult landlordDetail = dataResult.landlordDetail;
        TenantContract.LandlordHouseResult landlordHouse = dataResult.landlordHouse;
        TenantContract.TenantsInfoResult tenantsInfo = dataResult.tenantsInfo;

        // The landlord name and address come from landlordDetail, even though the markers are
        // named landlordHouse_.
        htmlReplace("landlordHouse_companyName'>", landlordDetail.company);
        htmlReplace("landlordHouse_companyAddress'>", landlordDetail.companyAddress);
        htmlReplace("tenantsInfo_name'>", tenantsInfo.name);
        htmlReplace("tenantsInfo_idCard'>", tenantsInfo.idCard);
        // The tenant address markers receive the room's address. It is built by joining province,
        // area name, room address and room code with no separators. For example, parts "P", "A",
        // "R" and "101" give "PAR101".
        htmlReplaceAll("tenantsInfo_address'>", landlordHouse.roomProvince + landlordHouse.areaName + landlordHouse.roomAddress + landlordHouse.roomCode);
        // Fills both phone markers: the one in the party block and the one in the contact clause.
        htmlReplaceAll("tenantsInfo_mobile'>", tenantsInfo.mobile);
        htmlReplace("area_name'>", landlordHouse.areaName);
        htmlReplace("houseSize'>", landlordHouse.houseSize + "");
        // Both leaseTime markers get "start至end", each time stripped by timeReplace.
        htmlReplaceAll("leaseTime'>", timeReplace(dataResult.leaseStartTime) + "至" +timeReplace(dataResult.leaseEndTime));
        // Matching is case-sensitive, so fixationTime'> does not match inside noFixationTime'>,
        // and the next line fills that one separately.
        htmlReplace("fixationTime'>", timeReplace(dataResult.fixationStartTime) + "至" + timeReplace(dataResult.fixationEndTime));
        htmlReplace("noFixationTime'>", timeReplace(dataResult.noFixationStartTime) + "至" + timeReplace(dataResult.noFixationEndTime));
        // Appending "" turns the value into text before it is escaped and inserted.
        htmlReplace("rent'>", dataResult.rent + "");
        htmlReplace("leasePayType'>", dataResult.rentPayTypeStr);
        htmlReplace("leasePayDay'>", dataResult.payDay + "");
        htmlReplace("deposit'>", dataResult.deposit + "");
        htmlReplace("tenantsInfo_contactName'>", tenantsInfo.contactName);
        htmlReplace("tenantsInfo_contactRelationship'>", tenantsInfo.contactRelationship);
        htmlReplace("tenantsInfo_bankAccount'>", tenantsInfo.bankAccount);

        // Only the supplement is given an empty default, so a missing supplement leaves its
        // paragraph blank instead of showing "null".
        htmlReplace("supplement'>", dataResult.supplement == null ? "" : dataResult.supplement);

        // Runs after all replacements because the WebView receives the string as it stands at this
        // moment.
        setWebviewData();
    }

    private void setWebviewData() {
        // The charset in the MIME type makes the Chinese text decode as UTF-8; the null encoding
        // means the data is not base64, so it is read as a URL: '%' and then '#' are escaped, or
        // the page would end at the template's first '#'.
        lease_web.loadData(html.replace("%", "%25").replace("#", "%23"),"text/html; charset=UTF-8",null);
    }

    /**
     * Trims a midnight time part from a timestamp. For example, "X 00:00:00" becomes "X", while a
     * value with any other time keeps it.
     */
    private String timeReplace(String time) {
        if(!TextUtils.isEmpty(time)){
            return time.replace(" 00:00:00","");
        }
        // Null or empty input is returned unchanged. In the callers' concatenation, a null then
        // appears as "null".
        return time;
    }

    // Inserts the value right after the marker of the named element's opening tag
    private void htmlReplaceAll(String oldString, String newString) {
        // The marker is used as a regex. The markers here hold only letters, underscores, an
        // apostrophe and '>', so they match literally. quoteReplacement keeps any '$' or '\' in
        // the value from being read as group references.
        html = html.replaceAll(oldString, Matcher.quoteReplacement(oldString + escapeText(newString)));
    }

    /**
     * String.replace also replaces every literal occurrence, so this method and htmlReplaceAll
     * have the same effect on these markers. The difference is that this one involves no regex.
     */
    private void htmlReplace(String oldString, String newString) {
        // The marker is kept and the escaped value follows it. For example, rent'></span> with the
        // value "3000" becomes rent'>3000</span>.
        html = html.replace(oldString, oldString + escapeText(newString));
    }

    /**
     * Escapes &, <, > and " so field text renders as text and cannot open tags, e.g. "A&B<1>"
     * becomes "A&amp;B&lt;1&gt;". Single quotes are left as they are; values are only placed in
     * element content.
     */
    private String escapeText(String text) {
        // String.valueOf turns a null field into the four characters "null", so the loop never
        // sees null.
        String value = String.valueOf(text);
        // Sized to the unescaped length. The builder grows when entities make the text longer.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The toolbar back control simply closes the screen.
     */
    @OnClick(R.id.ll_back)
    @Override
    protected void onClick() {
        finish();
    }

    /**
     * Runs cleanup after the base class's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending request so that none of its callbacks reach views after destroy.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Drops the template string, which can be large after filling. Nothing reads it after this
        // point.
        html = null;
    }
}
