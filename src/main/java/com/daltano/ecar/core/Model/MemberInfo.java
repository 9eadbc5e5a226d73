/*
 * Holds one member's profile as a plain serializable data record, with a nested account summary
 * attached through the memberAccount field. Both classes only store values: every setter assigns
 * its argument directly and every getter returns the field, with no validation, defaults,
 * conversion or cross-field checks. Numeric status flags and amounts are primitives, so anything
 * never set reads as 0, while strings and the nested summary read as null. Dates and times are
 * kept as raw strings, so their format is whatever the code filling the record supplies. The only
 * derived output is toString, which concatenates the fields into one line.
 */
package com.daltano.ecar.core.Model;

import java.io.Serializable;

/**
 * Implements Serializable and declares no serialVersionUID, so the JVM derives one from the class
 * shape. Adding, removing or retyping a field changes that value, and previously serialized copies
 * then fail to deserialize.
 */
public class MemberInfo implements Serializable{

		/**
		 * Primitive long, so a record built without this value holds 0 and does not match the 1
		 * marked above.
		 */
		private long isChannel; // 1:渠道
		private String avatar;
		/**
		 * Primitive int, so an unset record starts at 0, the "cannot modify" state noted here;
		 * nothing in this class enforces that rule.
		 */
		private int accountIsModify;//0不能修改 1 能修改
		/**
		 * Defaults to 0, the "not evaluated" state, until a setter or deserialization writes 1.
		 */
		private int estimatResult;//0未测评  1已测评
		/**
		 * Defaults to 0, the default state; the class accepts any int here, not only 0 or 1.
		 */
		private int privacy;//0默认 1隐私
		private String account;
		private long bindingBankCard;
		private String birthday;
		private String cardNo;
		private String createTime;
		private String email;
		private long enable;
		private long id;
		/**
		 * Kept separately from the numeric id above and never derived from it; setting one leaves
		 * the other unchanged.
		 */
		private String id_;
		private long identification;
		private String identificationTime;
		private long imFlag;
		private String inviteCode;
		private long inviteNum;
		private String lastLoginIp;
		private String lastLoginTime;
		private long locked;
		private long loginNum;
		/**
		 * Null until setMemberAccount is called; its type is Serializable, so serializing this
		 * record also writes the nested summary.
		 */
		private MemberAccountBean memberAccount;
		private String nickName;
		private String openid;
		/**
		 * Stored and returned as given; this class does no hashing or masking of it.
		 */
		private String password;
		/**
		 * A long rather than a string like password above, so it only ever carries a number, which
		 * starts at 0.
		 */
		private long payPassword;
		private String phone;
		private String qcodeTicket;
		private String realName;
		private String registerTime;
		private String remark;
		private String sceneid;
		private String sessionId;
		private long sex;
		private long sysUser;
		private long tender;
		private String updateTime;

		public long getIsChannel() {
			return isChannel;
		}

		public void setIsChannel(long isChannel) {
			this.isChannel = isChannel;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public int getEstimatResult() {
			return estimatResult;
		}

		public void setEstimatResult(int estimatResult) {
			this.estimatResult = estimatResult;
		}

		public int getAccountIsModify() {
			return accountIsModify;
		}

		public void setAccountIsModify(int accountIsModify) {
			this.accountIsModify = accountIsModify;
		}

		public int getPrivacy() {
			return privacy;
		}

		public void setPrivacy(int privacy) {
			this.privacy = privacy;
		}

		public String getAccount() {
			return account;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public long getBindingBankCard() {
			return bindingBankCard;
		}

		public void setBindingBankCard(long bindingBankCard) {
			this.bindingBankCard = bindingBankCard;
		}

		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public String getCardNo() {
			return cardNo;
		}

		public void setCardNo(String cardNo) {
			this.cardNo = cardNo;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public long getEnable() {
			return enable;
		}

		public void setEnable(long enable) {
			this.enable = enable;
		}

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public String getId_() {
			return id_;
		}

		public void setId_(String id_) {
			this.id_ = id_;
		}

		public long getIdentification() {
			return identification;
		}

		public void setIdentification(long identification) {
			this.identification = identification;
		}

		public String getIdentificationTime() {
			return identificationTime;
		}

		public void setIdentificationTime(String identificationTime) {
			this.identificationTime = identificationTime;
		}

		public long getImFlag() {
			return imFlag;
		}

		public void setImFlag(long imFlag) {
			this.imFlag = imFlag;
		}

		public String getInviteCode() {
			return inviteCode;
		}

		public void setInviteCode(String inviteCode) {
			this.inviteCode = inviteCode;
		}

		public long getInviteNum() {
			return inviteNum;
		}

		public void setInviteNum(long inviteNum) {
			this.inviteNum = inviteNum;
		}

		public String getLastLoginIp() {
			return lastLoginIp;
		}

		public void setLastLoginIp(String lastLoginIp) {
			this.lastLoginIp = lastLoginIp;
		}

		public String getLastLoginTime() {
			return lastLoginTime;
		}

		public void setLastLoginTime(String lastLoginTime) {
			this.lastLoginTime = lastLoginTime;
		}

		public long getLocked() {
			return locked;
		}

		public void setLocked(long locked) {
			this.locked = locked;
		}

		public long getLoginNum() {
			return loginNum;
		}

		public void setLoginNum(long loginNum) {
			this.loginNum = loginNum;
		}

		/**
		 * Returns the stored reference itself, so changes made through the result are visible
		 * through this record.
		 */
		public MemberAccountBean getMemberAccount() {
			return memberAccount;
		}

		/**
		 * Keeps the caller's object without copying, so later changes the caller makes to it also
		 * show up here; passing null detaches the summary.
		 */
		public void setMemberAccount(MemberAccountBean memberAccount) {
			this.memberAccount = memberAccount;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getOpenid() {
			return openid;
		}

		public void setOpenid(String openid) {
			this.openid = openid;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public long getPayPassword() {
			return payPassword;
		}

		public void setPayPassword(long payPassword) {
			this.payPassword = payPassword;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getQcodeTicket() {
			return qcodeTicket;
		}

		public void setQcodeTicket(String qcodeTicket) {
			this.qcodeTicket = qcodeTicket;
		}

		public String getRealName() {
			return realName;
		}

		public void setRealName(String realName) {
			this.realName = realName;
		}

		public String getRegisterTime() {
			return registerTime;
		}

		public void setRegisterTime(String registerTime) {
			this.registerTime = registerTime;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getSceneid() {
			return sceneid;
		}

		public void setSceneid(String sceneid) {
			this.sceneid = sceneid;
		}

		public String getSessionId() {
			return sessionId;
		}

		public void setSessionId(String sessionId) {
			this.sessionId = sessionId;
		}

		public long getSex() {
			return sex;
		}

		public void setSex(long sex) {
			this.sex = sex;
		}

		public long getSysUser() {
			return sysUser;
		}

		public void setSysUser(long sysUser) {
			this.sysUser = sysUser;
		}

		public long getTender() {
			return tender;
		}

		public void setTender(long tender) {
			this.tender = tender;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}

		@Override
		public String toString() {
			return "MemberInfo{" +
					"account='" + account + '\'' +
					", bindingBankCard=" + bindingBankCard +
					", birthday='" + birthday + '\'' +
					", avatar='" + avatar + '\'' +
					", cardNo='" + cardNo + '\'' +
					", createTime='" + createTime + '\'' +
					", email='" + email + '\'' +
					", enable=" + enable +
					", id=" + id +
					", id_='" + id_ + '\'' +
					", identification=" + identification +
					", isChannel=" + isChannel +
					", identificationTime='" + identificationTime + '\'' +
					", imFlag=" + imFlag +
					", estimatResult=" + estimatResult +
					", accountIsModify=" + accountIsModify +
					", inviteCode='" + inviteCode + '\'' +
					", inviteNum=" + inviteNum +
					", lastLoginIp='" + lastLoginIp + '\'' +
					", lastLoginTime='" + lastLoginTime + '\'' +
					", locked=" + locked +
					", loginNum=" + loginNum +
					", memberAccount=" + memberAccount +
					", nickName='" + nickName + '\'' +
					", openid='" + openid + '\'' +
					", password='" + password + '\'' +
					", payPassword=" + payPassword +
					", phone='" + phone + '\'' +
					", qcodeTicket='" + qcodeTicket + '\'' +
					", realName='" + realName + '\'' +
					", registerTime='" + registerTime + '\'' +
					", remark='" + remark + '\'' +
					", sceneid='" + sceneid + '\'' +
					", sessionId='" + sessionId + '\'' +
					", sex=" + sex +
					", sysUser=" + sysUser +
					", tender=" + tender +
					", updateTime='" + updateTime + '\'' +
					", privacy=" + privacy +
					'}';
		}

		/**
		 * Static, so it can be created and serialized without a MemberInfo instance. It must stay
		 * Serializable, because MemberInfo keeps it in a non-transient field; otherwise
		 * serializing a member that has a summary throws NotSerializableException.
		 */
		public static class MemberAccountBean implements Serializable{
			private long kcoin;
			private long amount;//总资产
			private long frozenAmount;//冻结金额
			/**
			 * A plain stored value; nothing here computes it from amount, frozenAmount or the
			 * other balances, so any relation between them is up to the code that fills the bean.
			 */
			private long freeAmount;//available for investment
			private long profit;
			private String updateTime;
			private String remark;
			private long withdraw;//提现冻结
			private long bonus;//增值账户
			private long unreceivedPrincipal;
			private long unreceivedInterest;
			private long unreceivedAmount;//主页 待收 本金
			private String createTime;
			private long ebean;//存管账户
			private long blockAmount;
			private long investNum;//累计持仓数量
			/**
			 * A freshly built bean holds 0 here, so it reads as "not opened" until a value is set.
			 */
			private long enable;//如果是0  则为未开户
			private long repayedLoan;//还款金额
			private long unrepayedLoan;//未还款金额
			private long loan;//累计借款金额
			private long deposit;
			private long rebate;
			private long invest;//累计投资金额
			/**
			 * This and the following demandDeposit fields are independent longs; none is summed
			 * into demandDeposit by this class.
			 */
			private long demandDeposit;//活期存款总额
			private long demandDepositLastProfit;//上期收益
			private long demandDepositRepayedProfit;//已还收益
			private long demandDepositUnrepayProfit;//未还收益
			private long demandDepositTurningOutAmount;//转出中
			private long monthlyBidUnreceivedAmount;//月标待收
			private long salaryCouponAmount;
			/**
			 * Separate from memberId below; nothing here checks that memberId matches the owning
			 * MemberInfo's id.
			 */
			private long id;
			private long memberId;
			/**
			 * Holds a string key separate from the numeric id, set only through setId_.
			 */
			private String id_;

		public long getDemandDepositTurningOutAmount() {
			return demandDepositTurningOutAmount;
		}

		public void setDemandDepositTurningOutAmount(long demandDepositTurningOutAmount) {
			this.demandDepositTurningOutAmount = demandDepositTurningOutAmount;
		}

		public long getSalaryCouponAmount() {
			return salaryCouponAmount;
		}

		public void setSalaryCouponAmount(long salaryCouponAmount) {
			this.salaryCouponAmount = salaryCouponAmount;
		}

		public long getMonthlyBidUnreceivedAmount() {
			return monthlyBidUnreceivedAmount;
		}

		public void setMonthlyBidUnreceivedAmount(long monthlyBidUnreceivedAmount) {
			this.monthlyBidUnreceivedAmount = monthlyBidUnreceivedAmount;
		}

		/**
		 * The balance accessors below read and write exactly one field each, so setting amount
		 * never updates any other balance.
		 */
		public long getAmount() {
				return amount;
			}

			public void setAmount(long amount) {
				this.amount = amount;
			}

			public long getBlockAmount() {
				return blockAmount;
			}

			public void setBlockAmount(long blockAmount) {
				this.blockAmount = blockAmount;
			}

			public long getBonus() {
				return bonus;
			}

			public void setBonus(long bonus) {
				this.bonus = bonus;
			}

			public String getCreateTime() {
				return createTime;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public long getDemandDeposit() {
				return demandDeposit;
			}

			public void setDemandDeposit(long demandDeposit) {
				this.demandDeposit = demandDeposit;
			}

			public long getDemandDepositLastProfit() {
				return demandDepositLastProfit;
			}

			public void setDemandDepositLastProfit(long demandDepositLastProfit) {
				this.demandDepositLastProfit = demandDepositLastProfit;
			}

			public long getDemandDepositRepayedProfit() {
				return demandDepositRepayedProfit;
			}

			public void setDemandDepositRepayedProfit(long demandDepositRepayedProfit) {
				this.demandDepositRepayedProfit = demandDepositRepayedProfit;
			}

			public long getDemandDepositUnrepayProfit() {
				return demandDepositUnrepayProfit;
			}

			public void setDemandDepositUnrepayProfit(long demandDepositUnrepayProfit) {
				this.demandDepositUnrepayProfit = demandDepositUnrepayProfit;
			}

			public long getDeposit() {
				return deposit;
			}

			public void setDeposit(long deposit) {
				this.deposit = deposit;
			}

			public long getEbean() {
				return ebean;
			}

			public void setEbean(long ebean) {
				this.ebean = ebean;
			}

			/**
			 * Returns the account flag described at its declaration, not the enable flag of the
			 * enclosing MemberInfo, which is a separate field.
			 */
			public long getEnable() {
				return enable;
			}

			public void setEnable(long enable) {
				this.enable = enable;
			}

			public long getFreeAmount() {
				return freeAmount;
			}

			public void setFreeAmount(long freeAmount) {
				this.freeAmount = freeAmount;
			}

			public long getFrozenAmount() {
				return frozenAmount;
			}

			public void setFrozenAmount(long frozenAmount) {
				this.frozenAmount = frozenAmount;
			}

			public long getId() {
				return id;
			}

			public void setId(long id) {
				this.id = id;
			}

			public String getId_() {
				return id_;
			}

			public void setId_(String id_) {
				this.id_ = id_;
			}

			public long getInvest() {
				return invest;
			}

			public void setInvest(long invest) {
				this.invest = invest;
			}

			public long getInvestNum() {
				return investNum;
			}

			public void setInvestNum(long investNum) {
				this.investNum = investNum;
			}

			public long getKcoin() {
				return kcoin;
			}

			public void setKcoin(long kcoin) {
				this.kcoin = kcoin;
			}

			public long getLoan() {
				return loan;
			}

			public void setLoan(long loan) {
				this.loan = loan;
			}

			/**
			 * Reads loanNum, which is declared further down; Java fields are visible to every
			 * member regardless of where they are declared.
			 */
			public long getLoanNum() {
				return loanNum;
			}

			public void setLoanNum(long loanNum) {
				this.loanNum = loanNum;
			}

			public long getMemberId() {
				return memberId;
			}

			public void setMemberId(long memberId) {
				this.memberId = memberId;
			}

			/**
			 * Declared after its accessors but otherwise a normal instance field, defaulting to 0,
			 * included in serialization, and not among the commented fields at the top.
			 */
			private long loanNum;

			public long getProfit() {
				return profit;
			}

			public void setProfit(long profit) {
				this.profit = profit;
			}

			public long getRebate() {
				return rebate;
			}

			public void setRebate(long rebate) {
				this.rebate = rebate;
			}

			public String getRemark() {
				return remark;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public long getRepayedLoan() {
				return repayedLoan;
			}

			public void setRepayedLoan(long repayedLoan) {
				this.repayedLoan = repayedLoan;
			}

			/**
			 * Returns the stored value as is; it is not computed from unreceivedPrincipal and
			 * unreceivedInterest.
			 */
			public long getUnreceivedAmount() {
				return unreceivedAmount;
			}

			public void setUnreceivedAmount(long unreceivedAmount) {
				this.unreceivedAmount = unreceivedAmount;
			}

			public long getUnreceivedInterest() {
				return unreceivedInterest;
			}

			public void setUnreceivedInterest(long unreceivedInterest) {
				this.unreceivedInterest = unreceivedInterest;
			}

			public long getUnreceivedPrincipal() {
				return unreceivedPrincipal;
			}

			public void setUnreceivedPrincipal(long unreceivedPrincipal) {
				this.unreceivedPrincipal = unreceivedPrincipal;
			}

			public long getUnrepayedLoan() {
				return unrepayedLoan;
			}

			public void setUnrepayedLoan(long unrepayedLoan) {
				this.unrepayedLoan = unrepayedLoan;
			}

			public String getUpdateTime() {
				return updateTime;
			}

			public void setUpdateTime(String updateTime) {
				this.updateTime = updateTime;
			}

			/**
			 * Returns the withdrawal-frozen amount marked at its declaration; it is kept
			 * separately from frozenAmount, and neither value is derived from the other.
			 */
			public long getWithdraw() {
				return withdraw;
			}

			public void setWithdraw(long withdraw) {
				this.withdraw = withdraw;
			}
		}
	}
