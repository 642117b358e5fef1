// Stand-in for the backend of the app com.ixrivan.randomvideocall, for local runs and tests.
// It is not the real service: it answers the app's own calls from in-memory state, seeded from
// data.json. One port serves everything:
//   GET  /remoteconfig             Remote Config values; appData points every URL at this server
//   POST /                         node API (eventName: version, privacyPolicy, customAds, ...)
//   POST /user/ (and //user/)      user, friends, history, reports and coins API
//   POST /user/upload?userId=ID    profile photo upload (raw image bytes), served at /profile/ID.png
//   GET  /videoapp/vip/getvipvideo VIP profiles, paged
//   POST /__data                   tests: shallow-merge a JSON object into the seed data
//   GET  anything else             static placeholder files from public/, with Content-Length
//   socket.io 2 (Engine.IO 3, for socket.io-client-java 1.0.x): events VideoServer, ChatServer
//   and videocall in; every push out goes on VideoClient with its eventName.
// Setting (environment): PORT (default 3000; 0 picks a free port). It listens on 127.0.0.1.
// On listen it prints one line to stdout: LISTENING <port>.
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');

const PORT = process.env.PORT === undefined || process.env.PORT === '' ? 3000 : Number(process.env.PORT);
const HOST = '127.0.0.1';
const PUBLIC = path.join(__dirname, 'public');
const data = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));

// ---------------------------------------------------------------- state (all in memory)
const users = new Map();    // userId -> {userId, token, Name, Gender, type, Profile, Lastlogin, ...}
const seen = new Map();     // userId -> last userObj the socket carried for that user
const friends = new Set();  // pairKey(a, b)
const requests = new Map(); // 'from|to' -> 'pending' | 'rejected'
const calls = [];           // ended calls: {id, a, b, duration, date}
const active = new Map();   // userId -> {other, start}: calls in progress (or ringing)
const reports = [];         // {_id, report_by, report_to, reason, gender, profile, name, datetime}
const wallets = new Map();  // coins userId -> {balance, log: [{type, coin, ts}]}
const photos = new Map();   // userId -> {type, body}
const chats = [];           // chat messages: {to, msg, delivered}
const sockOf = new Map();   // userId -> socket bound to it
const queue = [];           // userIds waiting for a random partner

const nowSec = () => Math.floor(Date.now() / 1000);
const newId = () => crypto.randomBytes(12).toString('hex');
const str = (v) => (v === undefined || v === null ? '' : String(v));
const int = (v, d = 0) => (Number.isFinite(Number(v)) && v !== '' && v !== null ? Math.trunc(Number(v)) : d);
const pairKey = (a, b) => (a < b ? `${a}|${b}` : `${b}|${a}`);
const decode = (s) => { try { return decodeURIComponent(s); } catch (e) { return null; } };
const ok = (d) => (d === undefined ? { code: 200 } : { code: 200, data: d });

// ---------------------------------------------------------------- people and friendship
function person(id) { // the public fields the lists, history and userObj carry
  const u = users.get(id) || {};
  const s = seen.get(id) || {};
  const pick = (k, d) => (u[k] !== undefined ? u[k] : s[k] !== undefined ? s[k] : d);
  return { userId: id, Name: str(pick('Name', 'Guest')), Gender: int(pick('Gender', 0)), type: int(pick('type', -1), -1), Profile: str(pick('Profile', '')), token: str(pick('token', '')) };
}
function userObj(id) { const { token, ...p } = person(id); return { ...p, ...(seen.get(id) || {}) }; }
function remember(id, obj) {
  if (!id || !obj) return;
  if (typeof obj === 'string') { try { obj = JSON.parse(obj); } catch (e) { return; } }
  if (typeof obj === 'object') seen.set(id, obj);
}

// Friend status of `other` as `me` sees it, in the app's codes: -1 none, 0 other asked me,
// 1 I rejected other, 2 I asked other, 3 other rejected me, 4 friends.
function relation(me, other) {
  if (friends.has(pairKey(me, other))) return 4;
  const mine = requests.get(`${me}|${other}`), theirs = requests.get(`${other}|${me}`);
  if (mine === 'pending') return 2;
  if (theirs === 'pending') return 0;
  if (theirs === 'rejected') return 1;
  if (mine === 'rejected') return 3;
  return -1;
}
function makeFriends(a, b) { requests.delete(`${a}|${b}`); requests.delete(`${b}|${a}`); friends.add(pairKey(a, b)); }
function sendRequest(from, to) {
  if (!from || !to || from === to || friends.has(pairKey(from, to))) return;
  if (requests.get(`${to}|${from}`) === 'pending') makeFriends(from, to); // both asked: friends
  else requests.set(`${from}|${to}`, 'pending');
}
const blocked = (a, b) => reports.some((r) => r.reason === 'Block' &&
  ((r.report_by === a && r.report_to === b) || (r.report_by === b && r.report_to === a)));

// ---------------------------------------------------------------- calls and history
function startCall(a, b) {
  const start = Date.now();
  active.set(a, { other: b, start });
  active.set(b, { other: a, start });
}
// Records the call of a with b once (both users' History show it) and forgets it. False when
// a was not in a call with b.
function endCall(a, b, duration) {
  const c = active.get(a);
  if (!c || !b || c.other !== b) return false;
  active.delete(a);
  if (active.get(b) && active.get(b).other === a) active.delete(b);
  const d = int(duration, -1) >= 0 ? int(duration) : Math.round((Date.now() - c.start) / 1000);
  calls.push({ id: newId(), a, b, duration: d, date: new Date().toISOString() });
  return true;
}
function history(id, skip, limit) {
  return calls.filter((c) => c.a === id || c.b === id).reverse().slice(skip, skip + limit).map((c) => {
    const o = c.a === id ? c.b : c.a;
    return { ...person(o), id: c.id, duration: c.duration, date: c.date, ReqStatus: relation(id, o) };
  });
}

// ---------------------------------------------------------------- coins
function wallet(id) {
  if (!wallets.has(id)) wallets.set(id, { balance: 0, log: [] });
  return wallets.get(id);
}
const utcDay = (sec) => new Date(sec * 1000).toISOString().slice(0, 10);
const freeToday = (w) => w.log.find((e) => e.type === 'free' && utcDay(e.ts) === utcDay(nowSec()));
function coinsOf(userId, token) {
  if (wallets.has(userId)) return wallets.get(userId).balance;
  return wallets.has(token) ? wallets.get(token).balance : 0;
}

// ---------------------------------------------------------------- REST: node API (POST /)
const FLAGS = ['is_game', 'video_coin', 'per_hour', 'ads_limit', 'daily_bonus_coin', 'plus_coin', 'video_call', 'fack_call', 'stream_call'];
const asText = (v) => (typeof v === 'string' ? v : JSON.stringify(v || []));
const nodeApi = {
  version() {
    const d = { ad_master: asText(data.ad_master) }; // JSON text: the app reads it with getString
    for (const k of FLAGS) if (data[k] !== undefined && data[k] !== null) d[k] = data[k];
    return ok(d);
  },
  installtrack_new: () => ok(),
  privacyPolicy: () => ok({ content: str(data.privacyPolicy) }),
  term_of_use: () => ok({ content: str(data.termsOfUse) }),
  customAdsTaglist: () => ok(data.tags || []),
  customAds: () => ok(data.customAds || []),
  customAdsAD: () => ok((data.customAdsAD || []).map((a) => ({ ...a, advertisement_custom_multi: asText(a.advertisement_custom_multi) }))),
  customAdsClick: () => ok(),
};

// ---------------------------------------------------------------- REST: user and coins API (POST /user/)
const userApi = {
  IceServer() {
    const code = int(data.iceServerCode, 200);
    return code === 200 ? { code, message: 'success', data: data.iceServers } : { code, message: 'ICE servers unavailable' };
  },
  UserRegistered(b) {
    const id = str(b.userId);
    if (!id) return { code: 400, message: 'userId missing' };
    const u = users.get(id) || { userId: id };
    for (const k of ['token', 'Name', 'Profile', 'package_name', 'app_version']) if (b[k] !== undefined) u[k] = str(b[k]);
    if (b.Gender !== undefined) u.Gender = int(b.Gender);
    if (b.type !== undefined) u.type = int(b.type, -1);
    u.Lastlogin = new Date().toISOString();
    users.set(id, u);
    return ok({ ...person(id), Coin: coinsOf(id, u.token), Lastlogin: u.Lastlogin });
  },
  ValidUser(b) {
    const u = users.get(str(b.userId));
    if (!u) return { code: 404, message: 'user not found' };
    if (b.token) u.fcmToken = str(b.token);
    return ok({ ...person(u.userId), Coin: coinsOf(u.userId, u.token), Lastlogin: u.Lastlogin });
  },
  UpdateProfile(b) {
    const u = users.get(str(b.userId));
    if (!u) return { code: 404, message: 'user not found' };
    if (b.Name !== undefined) u.Name = str(b.Name);
    return ok(person(u.userId));
  },
  RequestSend(b) { sendRequest(str(b.id), str(b.ReqUserId)); return ok({ status: relation(str(b.id), str(b.ReqUserId)) }); },
  RequestAccept(b) { makeFriends(str(b.id), str(b.ReqUserId)); return ok({ status: 4 }); },
  RequestReject(b) {
    const me = str(b.id), other = str(b.ReqUserId);
    if (requests.get(`${other}|${me}`) === 'pending') requests.set(`${other}|${me}`, 'rejected');
    return ok({ status: relation(me, other) });
  },
  DeleteFriend(b) {
    const me = str(b.id), other = str(b.ReqUserId);
    friends.delete(pairKey(me, other)); requests.delete(`${me}|${other}`); requests.delete(`${other}|${me}`);
    return ok();
  },
  GetFriend(b) {
    const me = str(b.id);
    const list = [...friends].map((k) => k.split('|')).filter((p) => p.includes(me)).map((p) => (p[0] === me ? p[1] : p[0]));
    return ok(list.slice(int(b.skip), int(b.skip) + int(b.limit, 100)).map(person));
  },
  GetRequest(b) {
    const me = str(b.id);
    const list = [...requests].filter(([k, v]) => v === 'pending' && k.split('|')[1] === me).map(([k]) => k.split('|')[0]);
    return ok(list.slice(int(b.skip), int(b.skip) + int(b.limit, 100)).map(person));
  },
  History: (b) => ok(history(str(b.id), int(b.skip), int(b.limit, 100))),
  report(b) {
    const r = { _id: newId(), report_by: str(b.reportBy), report_to: str(b.reportTo), reason: str(b.reason), gender: str(b.gender),
      profile: str(b.profile), name: str(b.name), datetime: str(b.datetime), app_name: str(b.app_name) };
    reports.push(r);
    return ok(r);
  },
  reports: (b) => ok(reports.filter((r) => r.report_by === str(b.id)).map(({ app_name, ...r }) => r)),
  blockList(b) {
    const me = str(b.id);
    return ok(reports.filter((r) => r.reason === 'Block' && r.report_by === me).map(({ app_name, ...r }) => r));
  },
  unblock(b) { // id is the blocked user (report_to); reportBy or userId, when given, narrows it to one blocker
    const to = str(b.id), by = str(b.reportBy || b.userId);
    let n = 0;
    for (let i = reports.length - 1; i >= 0; i--) {
      const r = reports[i];
      if (r.reason === 'Block' && r.report_to === to && (!by || r.report_by === by)) { reports.splice(i, 1); n++; }
    }
    return ok({ removed: n });
  },
  get_rewardad_history(b) {
    const w = wallet(str(b.userId)), now = nowSec();
    const hours = int(b.per_hour, 0) > 0 ? int(b.per_hour) : int(data.per_hour, 1) || 1;
    const inWindow = w.log.filter((e) => e.type !== 'free' && e.type !== 'minus' && e.ts > now - hours * 3600);
    return ok({ totalCoin: w.balance, count: inWindow.length, timestamp: inWindow.length ? inWindow[0].ts : now, currentTime: now });
  },
  get_rewardad_history_free(b) {
    const w = wallet(str(b.userId)), f = freeToday(w);
    return ok({ totalCoin: w.balance, freeCoinStatus: !!f, timestamp: f ? f.ts : nowSec() });
  },
  coin_plus(b) {
    const id = str(b.userId || b.deviceId), w = wallet(id), type = str(b.rewardadType) || 'yodo', now = nowSec();
    if (type === 'free' && freeToday(w)) return { code: 409, message: 'daily bonus already given', data: { payload: { userId: id, Coin: w.balance }, timestamp: now } };
    const coin = Math.max(0, int(b.coin));
    w.balance += coin;
    w.log.push({ type, coin, ts: now });
    return ok({ payload: { userId: id, Coin: w.balance }, timestamp: now });
  },
  coin_minus(b) {
    const id = str(b.userId || b.deviceId), w = wallet(id), coin = Math.max(0, int(b.coin)), now = nowSec();
    if (coin > w.balance) return { code: 400, message: 'not enough coins', data: { payload: { userId: id, Coin: w.balance }, timestamp: now } };
    w.balance -= coin;
    w.log.push({ type: 'minus', coin: -coin, ts: now });
    return ok({ payload: { userId: id, Coin: w.balance }, timestamp: now });
  },
};

// ---------------------------------------------------------------- HTTP plumbing
const TYPES = { '.html': 'text/html; charset=utf-8', '.png': 'image/png', '.jpg': 'image/jpeg', '.jpeg': 'image/jpeg',
  '.gif': 'image/gif', '.webp': 'image/webp', '.wav': 'audio/wav', '.mp3': 'audio/mpeg', '.mp4': 'video/mp4',
  '.json': 'application/json', '.css': 'text/css', '.js': 'application/javascript', '.txt': 'text/plain; charset=utf-8' };

function send(req, res, status, body, type) {
  res.writeHead(status, { 'Content-Type': type, 'Content-Length': body.length });
  res.end(req.method === 'HEAD' ? undefined : body);
}
function sendJson(req, res, status, obj) {
  // "{host}" in the seed data stands for this server's own address, as the caller reached it
  const text = JSON.stringify(obj).split('{host}').join(req.headers.host || `${HOST}:${PORT}`);
  send(req, res, status, Buffer.from(text), 'application/json; charset=utf-8');
}
function readBody(req, limit) {
  return new Promise((resolve, reject) => {
    const parts = [];
    let size = 0;
    req.on('data', (c) => { size += c.length; if (size > limit) { reject(new Error('body too large')); req.destroy(); } else parts.push(c); });
    req.on('end', () => resolve(Buffer.concat(parts)));
    req.on('error', reject);
  });
}
const parseJson = (buf) => { try { const v = JSON.parse(buf.toString('utf8') || '{}'); return v && typeof v === 'object' ? v : null; } catch (e) { return null; } };

function remoteConfig(host) {
  const base = `http://${host}/`;
  const live = { socket_url: base, node: base, call_url: base, profile: `${base}profile/`, fake_video_url: `${base}videoapp/images/video/`,
    custom_ads_path: `${base}custom/`, vipcall: `${base}videoapp/vip/`, app_store_link: `${base}appstore/app.html`,
    secret: str(data.secret), secretvalue: str(data.secretvalue), stream_secret: str(data.stream_secret) };
  return { appData: JSON.stringify({ live: [live] }), ...(data.remoteConfig || {}) };
}

function serveStatic(req, res, pathname) {
  const rel = decode(pathname);
  if (rel === null) return sendJson(req, res, 400, { code: 400, message: 'bad path' });
  const file = path.join(PUBLIC, path.normalize(rel));
  if (!file.startsWith(PUBLIC + path.sep)) return sendJson(req, res, 404, { code: 404, message: 'not found' });
  fs.readFile(file, (err, body) => {
    if (err) return sendJson(req, res, 404, { code: 404, message: 'not found' });
    send(req, res, 200, body, TYPES[path.extname(file).toLowerCase()] || 'application/octet-stream');
  });
}

async function handle(req, res) {
  const q = req.url.indexOf('?');
  // the coins client posts to //user/ (not parsed as a URL, which would read "user" as a host)
  const p = (q < 0 ? req.url : req.url.slice(0, q)).replace(/\/{2,}/g, '/');
  const query = new URLSearchParams(q < 0 ? '' : req.url.slice(q + 1));
  const secret = str(req.headers.app_secret);
  const userSecretOk = secret !== '' && (secret === str(data.secret) || secret === str(data.secretvalue));

  if (req.method === 'GET' && p === '/remoteconfig') return sendJson(req, res, 200, remoteConfig(req.headers.host || `${HOST}:${PORT}`));

  if (req.method === 'POST' && p === '/__data') {
    const b = parseJson(await readBody(req, 4 << 20));
    if (!b || Array.isArray(b)) return sendJson(req, res, 400, { code: 400, message: 'JSON object expected' });
    Object.assign(data, b);
    return sendJson(req, res, 200, { code: 200, keys: Object.keys(b) });
  }

  if (req.method === 'POST' && (p === '/user/upload' || p === '/user/upload/')) {
    if (!userSecretOk) return sendJson(req, res, 401, { code: 401, message: 'bad app_secret' });
    const id = str(query.get('userId'));
    const body = await readBody(req, 10 << 20);
    if (!id || body.length === 0) return sendJson(req, res, 400, { code: 400, message: 'userId and image bytes expected' });
    photos.set(id, { type: str(req.headers['content-type']).startsWith('image/') ? req.headers['content-type'] : 'image/png', body });
    if (users.has(id)) users.get(id).Profile = `${id}.png`;
    return sendJson(req, res, 200, ok({ Profile: `${id}.png` }));
  }

  if (req.method === 'POST' && (p === '/' || p === '/user/' || p === '/user')) {
    const isNode = p === '/';
    if (isNode ? secret === '' || secret !== str(data.secret) : !userSecretOk) return sendJson(req, res, 401, { code: 401, message: 'bad app_secret' });
    const b = parseJson(await readBody(req, 4 << 20));
    if (!b) return sendJson(req, res, 400, { code: 400, message: 'JSON body expected' });
    const ev = str(b.eventName);
    const api = isNode ? nodeApi : userApi;
    const fn = Object.prototype.hasOwnProperty.call(api, ev) ? api[ev] : null;
    return sendJson(req, res, 200, fn ? fn(b) : { code: 404, message: `unknown eventName ${ev}` });
  }

  if (req.method === 'GET' && p === '/videoapp/vip/getvipvideo') {
    const page = Math.max(1, int(query.get('page'), 1)), size = Math.max(1, int(query.get('pageSize'), 50));
    return sendJson(req, res, 200, ok((data.vip || []).slice((page - 1) * size, page * size)));
  }

  if ((req.method === 'GET' || req.method === 'HEAD') && p.startsWith('/profile/')) {
    const photo = photos.get(str(decode(p.slice('/profile/'.length))).replace(/\.png$/, ''));
    if (photo) return send(req, res, 200, photo.body, photo.type);
  }
  if (req.method === 'GET' || req.method === 'HEAD') return serveStatic(req, res, p);
  return sendJson(req, res, 404, { code: 404, message: 'not found' });
}

const server = http.createServer((req, res) => {
  handle(req, res).catch((e) => { if (!res.headersSent) sendJson(req, res, 500, { code: 500, message: String(e.message) }); });
});

// ---------------------------------------------------------------- socket.io: signalling and chat
const io = require('socket.io')(server, { serveClient: false });
const sockById = (id) => (id && io.sockets.connected[id]) || null;
const live = (uid) => { const s = uid && sockOf.get(uid); return s && s.connected ? s : null; };
const push = (s, obj) => { if (s) s.emit('VideoClient', obj); return !!s; };
const leaveQueue = (uid) => { const i = queue.indexOf(uid); if (i >= 0) queue.splice(i, 1); };

function bind(s, uid) {
  uid = str(uid);
  if (!uid) return;
  s.userId = uid;
  sockOf.set(uid, s);
  for (const c of chats) if (!c.delivered && c.to === uid) c.delivered = push(s, c.msg); // held while offline
}
// Ends uid's call, if any, and tells the partner with a hangup.
function dropCall(uid) {
  const c = active.get(uid);
  if (c && endCall(uid, c.other)) push(live(c.other), { eventName: 'hangup', userId: uid, OtherUserId: c.other });
}
// Joins the random queue, or pairs with someone waiting: the new arrival gets RandomCall with the
// partner and sends the offer (JoinRoom); the waiting one gets that JoinRoom.
function randomCall(s, uid) {
  leaveQueue(uid);
  dropCall(uid);
  const i = queue.findIndex((o) => o !== uid && live(o) && !active.has(o) && !blocked(uid, o));
  if (i < 0) { queue.push(uid); return; }
  const other = queue.splice(i, 1)[0];
  startCall(uid, other);
  push(s, { eventName: 'RandomCall', userId: other, userObj: userObj(other), status: relation(uid, other) });
}
// hangup, RandomHangup and DisContinue end a call; the partner hears of it, unless the server
// knew of no such call and the partner is now waiting or in another call.
function endAndTell(s, p, eventName) {
  const me = str(p.userId) || s.userId, other = str(p.OtherUserId);
  leaveQueue(me);
  const ended = endCall(me, other, p.duration);
  const target = sockById(p.OthersocketId) || live(other);
  const idle = target && !active.has(target.userId) && !queue.includes(target.userId);
  if (target && target !== s && (ended || idle)) push(target, { eventName, userId: me, OtherUserId: other, duration: int(p.duration) });
  return me;
}

const handlers = {
  UpdateSocket(s, p) { bind(s, p.userId); },
  UserStatus(s, p) { // the app is on its main or chat screen: not waiting, not in a call
    bind(s, p.userId);
    leaveQueue(s.userId);
    dropCall(s.userId);
  },
  RandomCall(s, p) {
    const me = str(p.userId) || s.userId;
    if (!me) return;
    bind(s, me);
    remember(me, p.userObj);
    randomCall(s, me);
  },
  CreateCall(s, p) {
    const me = str(p.s_userId) || s.userId, to = str(p.r_userId), t = live(to);
    bind(s, me);
    remember(me, p.userObj);
    leaveQueue(me);
    dropCall(me);
    if (!t || to === me || active.has(to) || queue.includes(to) || blocked(me, to)) return push(s, { eventName: 'FinishSingleCall', r_userId: to });
    startCall(me, to);
    push(t, { eventName: 'CallPing', s_userId: me, userObj: userObj(me), ice_server: JSON.stringify(data.iceServers || {}) });
  },
  JoinRoom(s, p) { // from the offering side: s_userId is the peer, r_userId the sender
    const me = str(p.r_userId) || s.userId, to = str(p.s_userId);
    bind(s, me);
    remember(me, p.userObj);
    if (!active.has(me) || active.get(me).other !== to) startCall(me, to);
    push(live(to), { ...p, eventName: 'JoinRoom', r_userId: me, userObj: userObj(me), OtherSocketId: s.id, status: relation(to, me) });
  },
  CallSetup(s, p) { push(live(str(p.r_userId)), { ...p, eventName: 'CallSetup', OtherSocketId: s.id }); },
  candidate(s, p) { push(sockById(p.socketId) || live(active.get(s.userId) && active.get(s.userId).other), { ...p, eventName: 'candidate' }); },
  Status(s, p) { push(live(str(p.userId)), { eventName: 'Status', userId: s.userId, IsPause: int(p.IsPause) }); },
  hangup(s, p) { endAndTell(s, p, 'hangup'); },
  RandomHangup(s, p) { endAndTell(s, p, 'hangup'); },
  DisContinue(s, p) { // the sender lost its peer: the partner is told (it re-queues), the sender re-queues
    const me = endAndTell(s, p, 'DisContinue');
    if (me) randomCall(s, me);
  },
  SendFriendReq(s, p) {
    const me = str(p.userId) || s.userId, other = str(p.ReqUserId);
    sendRequest(me, other);
    push(s, { eventName: 'Reqstatus', userId: other, status: relation(me, other) });
    push(sockById(p.SocketId) || live(other), { eventName: 'Reqstatus', userId: me, status: relation(other, me) });
  },
  RequestAccept(s, p) {
    const me = str(p.userId) || s.userId, other = str(p.ReqUserId);
    if (!me || !other || me === other) return;
    makeFriends(me, other);
    push(s, { eventName: 'Reqstatus', userId: other, status: 4 });
    push(sockById(p.SocketId) || live(other), { eventName: 'Reqstatus', userId: me, status: 4 });
  },
  IsOnline(s, p) { push(s, { eventName: 'IsOnline', OtherUserId: str(p.userId), status: live(str(p.userId)) ? 1 : 0 }); },
  Chatting(s, p) {
    const d = p.data || {};
    if (!s.userId && d.userId) bind(s, d.userId);
    const to = str(d.otherUserId), msg = { eventName: 'Chatting', data: d, userObj: p.userObj };
    chats.push({ to, msg, delivered: push(live(to), msg) });
  },
  unbinduser(s) { unbind(s); },
};

function unbind(s) {
  const uid = s.userId;
  if (!uid || sockOf.get(uid) !== s) return;
  sockOf.delete(uid);
  leaveQueue(uid);
  dropCall(uid);
}

io.on('connection', (s) => {
  const onEvent = (name) => (payload) => {
    let p = payload;
    if (typeof p === 'string') { try { p = JSON.parse(p); } catch (e) { return; } }
    if (!p || typeof p !== 'object') return;
    const ev = str(p.eventName);
    if (Object.prototype.hasOwnProperty.call(handlers, ev)) handlers[ev](s, p);
    else if (p.data && p.data.otherUserId) push(live(str(p.data.otherUserId)), p); // typing and other chat events
  };
  for (const name of ['VideoServer', 'ChatServer', 'videocall']) s.on(name, onEvent(name));
  s.on('disconnect', () => unbind(s));
});

server.listen(PORT, HOST, () => { process.stdout.write(`LISTENING ${server.address().port}\n`); });
for (const sig of ['SIGTERM', 'SIGINT']) process.on(sig, () => process.exit(0));
